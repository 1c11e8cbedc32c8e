package com.taldavel.eb2.hybris.configtool.parser.impl;

import au.com.bytecode.opencsv.CSVReader;

import com.taldavel.eb2.hybris.configtool.Constants;
import com.taldavel.eb2.hybris.configtool.ParseException;
import com.taldavel.eb2.hybris.configtool.config.ConfigSection;
import com.taldavel.eb2.hybris.configtool.config.ConfigType;
import com.taldavel.eb2.hybris.configtool.config.NodeConfig;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.parser.ConfigParser;
import com.taldavel.eb2.hybris.configtool.utils.ArrayUtils;
import com.taldavel.eb2.hybris.configtool.utils.StringUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser for the old .properties style config.
 *
 */
public class PropertiesParser implements ConfigParser {

    /**
     * The configuration file.
     */
    private final File configFile;

    /**
     * Constructor to initialize the parser with the csv config file.
     * @param configFile csv config file
     */
    public PropertiesParser(final File configFile) {
        this.configFile = configFile;
    }

    @Override
    public ProjectConfig parse() throws ParseException {
        // The three header lines must come in this order: node ids first, because the type and
        // parent lines resolve their columns through the mapping built from it.
        final ProjectConfig projectConfig = new ProjectConfig();

        FileReader fileReader = null;
        try {
            fileReader = new FileReader(this.configFile);
            // Uses the same ';' separator that CSVSerializerImpl writes; quoting falls back to the
            // opencsv default double quote.
            final CSVReader reader = new CSVReader(fileReader, Constants.SEPARATOR);
            int line = 0;
            final NodeMapping nodeMapping = parseNodeLine(projectConfig, reader.readNext());
            ++line;
            parseTypeLine(projectConfig, reader.readNext(), nodeMapping);
            ++line;
            parseParentLine(projectConfig, reader.readNext(), nodeMapping);
            ++line;

            String[] nextLine;
            ConfigSection section = null;
            // Only IndexOutOfBoundsException from property lines is reported with a line number;
            // the three header lines are read outside this try.
            try {
                while ((nextLine = reader.readNext()) != null) {
                    section = parseLine(projectConfig, nextLine, nodeMapping, section);
                    ++line;
                }
            } catch (final IndexOutOfBoundsException ex) {
                // line counts fully parsed lines, so it is the zero-based index of the failing
                // row; an error on the first property row reports "line 3".
                throw new ParseException("Errror while reading file: " + this.configFile + "; line " + line, ex);
            }

        } catch (final IOException ex) {
            throw new ParseException("Errror while reading file: " + this.configFile, ex);
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (final IOException ex) {
                }
            }
        }

        return projectConfig;
    }

    /**
     * Parses the first line of the csv file and expect to be the node line.
     * @param projectConfig The current projectConfiguration
     * @param line The current line to parse
     * @return Returns a NodeMapping object
     * @throws ParseException If the .csv file could not be parsed
     */
    protected NodeMapping parseNodeLine(final ProjectConfig projectConfig, final String[] line) throws ParseException {
        final NodeMapping nodeMapping = new NodeMapping();
        // The marker is checked only when minLength holds for 1; otherwise no exception is raised
        // here.
        if (ArrayUtils.minLength(line, 1) && !ConfigType.$NODE.name().equals(line[0])) {
            throw new ParseException("The first line must contain the node name: " + ConfigType.$NODE);
        }
        // Column 0 holds the marker and column 1 the property name, so node ids start at column 2;
        // "$NODE;;dev;prod" maps 2 to dev and 3 to prod.
        for (int c = 2; c < line.length; ++c) {
            nodeMapping.addMapping(c, line[c]);
            projectConfig.addNode(line[c]);
        }
        return nodeMapping;
    }

    /**
     * Parses the second line of the csv file and expect to be the type line.
     * @param projectConfig The current projectConfiguration
     * @param line The current line to parse
     * @param nodeMapping The NodeMapping object which was created from the previous line.
     * @throws ParseException If the .csv file could not be parsed
     */
    protected void parseTypeLine(final ProjectConfig projectConfig, final String[] line, final NodeMapping nodeMapping) throws ParseException {
        if (ArrayUtils.minLength(line, 1) && !ConfigType.$TYPE.name().equals(line[0])) {
            throw new ParseException("The second line must contain the node name: " + ConfigType.$TYPE);
        }
        for (int c = 2; c < line.length; ++c) {
                if (StringUtils.notBlank(line[c])) {
                    final String nodeId = nodeMapping.idForColumn(c);
                    // An unknown type name makes valueOf throw IllegalArgumentException, which
                    // parse does not turn into a ParseException.
                    final ConfigType configType = ConfigType.valueOf(line[c]);
                    projectConfig.getNode(nodeId).setType(configType);
                }
        }
    }

    /**
     * Parses the third line of the csv file and expect to be the parent line.
     * @param projectConfig The current projectConfiguration
     * @param line The current line to parse
     * @param nodeMapping The NodeMapping object which was created from the previous line.
     * @throws ParseException If the .csv file could not be parsed
     */
    protected void parseParentLine(final ProjectConfig projectConfig, final String[] line, final NodeMapping nodeMapping) throws ParseException {
        if (ArrayUtils.minLength(line, 1) && !ConfigType.$PARENT.name().equals(line[0])) {
            throw new ParseException("The third line must contain the node name: " + ConfigType.$PARENT);
        }
        for (int c = 2; c < line.length; ++c) {
                if (StringUtils.notBlank(line[c])) {
                    final String nodeId = nodeMapping.idForColumn(c);
                    // All nodes were registered by the node line, so a parent may be named from
                    // any column, even one to the node's right.
                    final NodeConfig parentConfig = projectConfig.getNode(line[c]);
                    if (parentConfig == null) {
                        throw new ParseException("Configuration error: could not find parent node '" + line[c] + "' for node '" + nodeId + "'");
                    }
                    final NodeConfig nodeConfig = projectConfig.getNode(nodeId);
                    nodeConfig.setParent(parentConfig);
                }
        }
    }

    /**
     * Parses the property lines starting from the fourth line of the csv file
     * until the end of file
     * @param projectConfig The current projectConfiguration
     * @param line The current line to parse
     * @param nodeMapping The NodeMapping object which was created from the previous line.
     * @param section the current section object.
     * @return The current section configuration.
     */
    protected ConfigSection parseLine(final ProjectConfig projectConfig, final String[] line, final NodeMapping nodeMapping, final ConfigSection section) {
        // Rows with fewer than two cells, such as blank lines, are skipped and keep the current
        // section.
        if (!ArrayUtils.minLength(line, 2)) {
            return section;
        }
        ConfigSection s = section;
        if (StringUtils.notBlank(line[0]) && line[0].startsWith(ConfigType.$SECTION.name())) {
            // Strips the marker and its colon, so "$SECTION:db" yields section "db". This matches
            // the prefix CSVSerializerImpl writes.
            String sectionName = line[0].substring((ConfigType.$SECTION + ":").length());
            s = projectConfig.addSection(sectionName);
        }
        // The section marker above is applied before this check, so a comment row can still open a
        // new section.
        if (line[1].startsWith("#")) {
            return s;
        }

        // A section marker must appear on or before the first property row, because s.getName() is
        // dereferenced below.
        final String propertyName = line[1];
        for (int c = 2; c < line.length; ++c) {
            // Columns beyond those named in the node line have no node id; parse reports them
            // with the line number.
            final String node = nodeMapping.idForColumn(c);
            if (node == null) {
                throw new IndexOutOfBoundsException("No node for column " + c);
            }
            String value = line[c];
            // Boolean literals are normalised to lower case, so "TRUE" becomes "true". Other
            // values pass through unchanged, including empty cells.
            if (StringUtils.equalsIgnoreCase("false", value)) {
                value = "false";
            } else if (StringUtils.equalsIgnoreCase("true", value)) {
                value = "true";
            }
            projectConfig.addValue(node, propertyName, s.getName(), value);
        }
        return s;
    }

    /**
     * Maps a column index to the node id from the first line. An unmapped column returns null.
     */
    class NodeMapping {
        Map<Integer, String> mapping = new HashMap<>();

        void addMapping(final int column, final String id) {
            this.mapping.put(column, id);
        }

        String idForColumn(final int column) {
            return this.mapping.get(column);
        }
    }
}
