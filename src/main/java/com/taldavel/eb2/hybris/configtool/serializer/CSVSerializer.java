package com.taldavel.eb2.hybris.configtool.serializer;

import com.taldavel.eb2.hybris.configtool.SerializeException;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;

import java.io.File;

/**
 * Serializes project configuration into a csv file.
 */
public interface CSVSerializer {

    /**
     * Generate a csv file.
     *
     * @param projectConfig project configuration.
     * @param csvFile       file to write to.
     * @throws SerializeException on serialize error.
     */
    void serialize(ProjectConfig projectConfig, File csvFile) throws SerializeException;
}
