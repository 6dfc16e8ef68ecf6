/*
 * Loads config.properties, resolved in this class's package, for Property's lookups.
 */
package com.example.felipe.professorapp.config;

public class Config extends Property {

	public Config(){
		super("config.properties");
	}
		
}
