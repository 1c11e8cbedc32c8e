package com.taldavel.eb2.hybris.configtool.parser;

import com.taldavel.eb2.hybris.configtool.ParseException;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;

/**
 * Each implementation is bound to its configuration source when built, which is why parse takes no
 * arguments.
 */
public interface ConfigParser {

    /**
     * Parse the associated configuration.
     *
     * @return parsed project configuration.
     * @throws ParseException on parse error.
     */
    ProjectConfig parse() throws ParseException;
}
