/*
 * Finds command-line flags by short or long spelling, reporting whether one is present or
 * returning the argument after its first match.
 */
package com.taldavel.eb2.hybris.configtool.utils;

public final class CommandLineUtils {
	
	public static boolean hasOption(String[] args, String shortName, String longName){
		boolean hasOption = false;
		if (args != null){
			for (String arg : args){
				if (arg.equals(shortName) || arg.equals(longName)){
					hasOption = true;
					break;
				}
			}
		}
		return hasOption;
	}

	public static String getOption(String[] args, String shortName, String longName){
		String option = null;
		if (args != null){
			int index = 0; 
			for (String arg : args){
				if (arg.equals(shortName) || arg.equals(longName)){
					// the option's value is the argument that follows it
					if (index < args.length - 1){
						option = args[index+1];
						break;
					}
				}
				// Keeps index equal to arg's position so args[index+1] is the next argument; e.g.
				// {"-p","80"} gives "80", while a trailing "-p" gives null.
				index++;
			}
		}
		return option;
	}
}
