// Stand-in for Bukkit's FileConfiguration: flat keys in a YAML file; see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private File file;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if(file.length() > 0)
				values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		// A missing key gives the text "null" here, where Bukkit returns null.
		return String.valueOf(get(path));
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		// A missing key throws NullPointerException here, where Bukkit returns 0.
		return ((Number) get(path)).intValue();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for(Object item : (List<?>) get(path))
			list.add(String.valueOf(item));
		return list;
	}

	public void save() {
		if(copyDefaults)
			for(String path : defaults.keySet())
				values.putIfAbsent(path, defaults.get(path));
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
