package com.example.felipe.professorapp.config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Acesso aos arquivos/leitura de propriedades.
 */
public abstract class Property {

	private Properties properties;

	public Property(String nomeArquivo) {
		this.properties = new Properties();
		try {
			// getClass() is the concrete subclass, so a relative name resolves against the
			// subclass's package. If the file is not found, load(null) throws, the error is only
			// printed, and properties stay empty. The stream is closed either way.
			try (InputStream entrada = this.getClass().getResourceAsStream(nomeArquivo)) {
				properties.load(entrada);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Property(InputStream inputStream) {
		this.properties = new Properties();
		try {
			properties.load(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Recupera o valor da propriedade
	 * @param chave nome da propriedade.
	 * @return
	 */
	public String getString(String chave) {
		// With no properties loaded every key gives null. A null key is read as "err.null". A key
		// that is absent comes back as itself, so getString("x") gives "x".
		if (!properties.isEmpty()) {
			if (chave == null) {
				chave = "err.null";
			}
			if (!properties.containsKey(chave)) {
				return chave;
			}
			return ((String) properties.get(chave));
		} else {
			return null;
		}
	}
	
	/**
	 * Recupera um valor númerico. Internamente irá executar uma conversão 
	 * @param chave
	 * @return
	 */
	public Integer getNumber(String chave){
		String valor = getString(chave);
		
		// A missing key returns its own name, so Integer.valueOf gets a non-numeric string and
		// throws NumberFormatException. Only an empty property set gives null.
		return (valor != null ? Integer.valueOf(valor) : null);
	}
	
	/**
	 * Recupera o valor da propriedade e formata.
	 * Os campos deverão ser separados por virgula. O primeiro <code>String</code> deverá ser o formato.
	 * @param chaves
	 * @return
	 */
	public String getStringFormat(String... chaves){
		if (chaves == null){
			return null;
		}
		
		if (chaves.length == 1){
			return getString(chaves[0]);
		} else {
			List<String> valores = new ArrayList<String>();
			// Every argument, the format included, is a key that is looked up. Arguments are never
			// used as literal values. For example, getStringFormat("a", "b") formats the value of
			// "a" with the value of "b".
			for (int i = 1; i < chaves.length; i++){
				valores.add(getString(chaves[i]));
			}
			return String.format(getString(chaves[0]), valores.toArray());
		}
	}

	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}
}
