package com.taldavel.eb2.hybris.configtool.serializer.impl;

import au.com.bytecode.opencsv.CSVParser;
import au.com.bytecode.opencsv.CSVWriter;

import com.taldavel.eb2.hybris.configtool.Constants;
import com.taldavel.eb2.hybris.configtool.SerializeException;
import com.taldavel.eb2.hybris.configtool.config.ConfigProperty;
import com.taldavel.eb2.hybris.configtool.config.ConfigSection;
import com.taldavel.eb2.hybris.configtool.config.ConfigType;
import com.taldavel.eb2.hybris.configtool.config.ConfigValue;
import com.taldavel.eb2.hybris.configtool.config.NodeConfig;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.serializer.CSVSerializer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Serializes a ProjectConfig to .csv .
 */
public class CSVSerializerImpl implements CSVSerializer {

    @Override
    public void serialize(final ProjectConfig projectConfig, final File csvFile) throws SerializeException {

        FileWriter fileWriter = null;
        try {

            fileWriter = new FileWriter(csvFile);

            // No automatic quoting is done, so createProperties quotes values containing ';'
            // itself. The escape character is the one PropertiesParser's reader unescapes.
            final CSVWriter writer = new CSVWriter(fileWriter, Constants.SEPARATOR, CSVWriter.NO_QUOTE_CHARACTER, CSVParser.DEFAULT_ESCAPE_CHARACTER);

            // The row order must match the fixed header order PropertiesParser expects: nodes,
            // types, parents, then properties.
            this.createNodes(writer, projectConfig);
            this.createTypes(writer, projectConfig);
            this.createParents(writer, projectConfig);
            this.createProperties(writer, projectConfig);

            // Closing the CSVWriter flushes buffered rows before the finally block closes the
            // underlying FileWriter.
            writer.close();
        } catch (final IOException ex) {
            throw new SerializeException(ex);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (final IOException e) {
                }
            }
        }
    }

    /**
     * Writes a line containing all the nodes to the .csv file.
     *
     * @param writer The csv file writer
     * @param projectConfig The current Project configuration
     */
    protected void createNodes(final CSVWriter writer, final ProjectConfig projectConfig) {
        // The row has a marker cell, an empty property-name cell and one cell per node, so 3 nodes
        // give 5 cells. Every row iterates getNodes() in the same order so the columns line up.
        final String[] entries = new String[projectConfig.getNodes().size() + 2];
        entries[0] = ConfigType.$NODE.name();
        entries[1] = "";

        int n = 2;
        for ( final NodeConfig nodeConfig: projectConfig.getNodes()) {
            entries[n++] = nodeConfig.getId();
        }
        writer.writeNext(entries);
    }

    /**
     * Writes a line containing all the types of each node to the .csv file.
     *
     * @param writer The csv file writer
     * @param projectConfig The current Project configuration
     */
    protected void createTypes(final CSVWriter writer, final ProjectConfig projectConfig) {
        final String[] entries = new String[projectConfig.getNodes().size() + 2];
        entries[0] = ConfigType.$TYPE.name();
        entries[1] = "";

        int n = 2;
        for ( final NodeConfig nodeConfig: projectConfig.getNodes()) {
            // Every node must have a type here, since name() is called on it.
            entries[n++] = nodeConfig.getType().name();
        }
        writer.writeNext(entries);
    }

    /**
     * Writes the parent line to the .csv file.
     * The parent entry of a node without a parent is left empty.
     *
     * @param writer The csv file writer
     * @param projectConfig The current Project configuration
     */
    protected void createParents(final CSVWriter writer, final ProjectConfig projectConfig) {
        final String[] entries = new String[projectConfig.getNodes().size() + 2];
        entries[0] = ConfigType.$PARENT.name();
        entries[1] = "";

        int n = 2;
        for ( final NodeConfig nodeConfig: projectConfig.getNodes()) {
            entries[n++] = nodeConfig.hasParent() ? nodeConfig.getParent().getId() : "";
        }
        writer.writeNext(entries);
    }

    /**
     * Writes a line for each property per section.
     * Lines for properties which exist in multiple nodes will be merged into one line.
     *
     * @param writer The csv file writer
     * @param projectConfig The current Project configuration
     */
    protected void createProperties(final CSVWriter writer, final ProjectConfig projectConfig) {

        for ( final ConfigSection section : projectConfig.getSections()) {
            // The section marker goes only on a section's first property row. A section without
            // properties writes no row at all and is lost on re-parse.
            boolean newSection = true;
            for ( final ConfigProperty property : section.getProperties()) {
                final String[] entries = new String[projectConfig.getNodes().size() + 2];

                if (newSection) {
                    newSection = false;
                    entries[0] = ConfigType.$SECTION.name() + ":" + section.getName();
                } else {
                    entries[0] = "";
                }
                entries[1] = property.getName();

                int n = 2;
                for ( final NodeConfig nodeConfig: projectConfig.getNodes()) {

                    final ConfigValue configValue = nodeConfig.getValue(property.getName());
                    if (configValue != null) {
                        // Without a quote character the separator would split the value; "a;b" is
                        // written as "\"a;b\"", which the parser reads back as one cell.
                        if (configValue.getShallowString().contains(String.valueOf(Constants.SEPARATOR))) {
                             entries[n++] = "\"" + configValue.getShallowString() + "\"";
                        } else {
                            entries[n++] = configValue.getShallowString();
                        }
                    } else {
                        // A node lacking the property gets an empty cell, which the parser stores
                        // back as an empty value.
                        entries[n++] = "";
                    }
                }
                writer.writeNext(entries);
            }
        }
    }
}
