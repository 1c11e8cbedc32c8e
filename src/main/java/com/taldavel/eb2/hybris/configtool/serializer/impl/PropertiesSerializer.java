package com.taldavel.eb2.hybris.configtool.serializer.impl;

import com.taldavel.eb2.hybris.configtool.SerializeException;
import com.taldavel.eb2.hybris.configtool.config.ConfigSection;
import com.taldavel.eb2.hybris.configtool.config.ConfigType;
import com.taldavel.eb2.hybris.configtool.config.ConfigValue;
import com.taldavel.eb2.hybris.configtool.config.NodeConfig;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.serializer.ConfigSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializer for old style, with the help of properties files.
 *
 */
public class PropertiesSerializer implements ConfigSerializer {

    private static final String SEPARATOR_LINE = "################################################################################";

    /** Base directory for property files. */
    private final File baseDir;

    public PropertiesSerializer(final File baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    public void serialize(final ProjectConfig projectConfig) throws SerializeException {

        if (!this.baseDir.exists()) {
            this.baseDir.mkdirs();
        }

        for (final NodeConfig node : projectConfig.getNodes()) {
            // Abstract nodes get neither a directory nor a property file.
            if (ConfigType.$ABSTRACT.equals(node.getType())) {
                continue;
            }
            final File targetDir = createDirectory(node);
            try {
                writeToFile(targetDir, node);
            } catch (final IOException ex) {
                throw new SerializeException(ex);
            }
        }
    }

    /**
     * Writes the property file.
     *
     * @param targetDir path to create the property file.
     * @param node node configuration.
     * @throws IOException when file cannot be written.
     */
    protected void writeToFile(final File targetDir, final NodeConfig node) throws IOException {

        PrintStream ps = null;
        try {
            // An existing local.properties is overwritten. PrintStream records write errors instead
            // of throwing them, so they are checked once the file is written.
            ps = new PrintStream(new FileOutputStream(new File(targetDir, "local.properties")));
            ps.println(SEPARATOR_LINE);
            ps.println("# This is a generated file. Changes may be overwritten!");
            ps.println(SEPARATOR_LINE);
            ps.println();
            ps.println();

            for (final ConfigSection section : node.getSections()) {

                // This avoids writing a header block for a section where this node has no values.
                if (!node.hasValues(section.getName())) {
                    continue;
                }

                ps.println(SEPARATOR_LINE);
                ps.println("# " + section.getName());
                ps.println(SEPARATOR_LINE);
                ps.println();

                for (final ConfigValue value : node.getValues(section.getName())) {
                    // Ignored values are left out of the file entirely.
                    if (value.isIgnore()) {
                        continue;
                    }
                    ps.print(value.getProperty().getName());
                    ps.print("=");
                    ps.print(value.getString());
                    ps.println();
                }
                ps.println();
                ps.println();
            }
            if (ps.checkError()) {
                throw new IOException("Error while writing " + new File(targetDir, "local.properties"));
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Creates sub directories for the property file.
     *
     * @param node node configuration
     * @return parent directory.
     */
    protected File createDirectory(final NodeConfig node) {
        // Example: host "h1" under env "dev", whose parent is abstract, resolves to
        // baseDir/dev/hosts/h1/hybris/config.
        final List<String> dirNames = new ArrayList<String>();

        dirNames.add("config");
        dirNames.add("hybris");

        NodeConfig n = node;
        if (ConfigType.$ENV.equals(n.getType())) {
            dirNames.add("env");
        }
        dirNames.add(n.getId());
        // The walk stops at the first abstract ancestor, so neither it nor any node above it
        // appears in the path. Each marker is placed between a node and its parent.
        while (n.hasParent() && !ConfigType.$ABSTRACT.equals(n.getParent().getType())) {
            if (ConfigType.$HOST.equals(n.getType())) {
                dirNames.add("hosts");
            } else if (ConfigType.$ENV.equals(n.getType())) {
                dirNames.add("env");
            }
            dirNames.add(n.getParent().getId());
            n = n.getParent();
        }

        // names were collected from the node upwards, so build the path in reverse order
        File targetDir = this.baseDir;
        for (int d = dirNames.size() - 1; d >= 0; --d) {
            targetDir = new File(targetDir, dirNames.get(d));
        }
        if (!targetDir.exists()) {
            // mkdirs also creates every missing intermediate directory.
            targetDir.mkdirs();
        }
        return targetDir;
    }
}
