package com.taldavel.eb2.hybris.configtool.serializer;

import com.taldavel.eb2.hybris.configtool.SerializeException;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;

/**
 * A serializer can write the project configuration to property files for the nodes.
 */
public interface ConfigSerializer {

    /**
     * Serializes the (parsed) project configuration and writes it to property files per node.
     *
     * @param projectConfig project configuration.
     * @throws SerializeException on serialize error.
     */
    void serialize(ProjectConfig projectConfig) throws SerializeException;
}
