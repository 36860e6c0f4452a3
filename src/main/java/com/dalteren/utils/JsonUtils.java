/*
 * Moves objects between JSON files and Java values with Gson, with HTML escaping off so characters
 * such as '<' and '=' are written as they are. Read and write errors come back as false or null
 * instead of an exception.
 */
package com.dalteren.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class JsonUtils {

	public static boolean object_2_file(Object o, String filename, boolean compact) {

		GsonBuilder gson_builder = new GsonBuilder();
		Gson gson = null;

		// Pretty printing is used only when compact is false; FileWriter creates or overwrites the
		// file.
		if (!compact) {
			gson_builder = gson_builder.setPrettyPrinting();
		}

		gson = gson_builder.disableHtmlEscaping().create();

		// Gson reports a failed write as a JsonIOException.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(filename))) {
			gson.toJson(o, bw);
		} catch (IOException | JsonIOException e) {
			return (false);
		}

		return (true);

	}

	public static <T> T file_2_object(String filename, Class<T> class_type) {

		GsonBuilder gson_builder = new GsonBuilder();
		Gson gson = gson_builder.disableHtmlEscaping().create();

		T result;

		try (BufferedReader br = new BufferedReader(new FileReader(filename))) {
			result = gson.fromJson(br, class_type);
		} catch (IOException e) {
			// A read error is printed and gives null, so null can mean either a failure or a JSON
			// null in the file.
			e.printStackTrace();
			return null;
		}

		return result;

	}
	

	public static JsonObject readFromFile(String file) {
		JsonParser parser = new JsonParser();
		try (FileReader reader = new FileReader(file)) {
			// A top-level JSON value that is not an object fails the cast and returns null via
			// the generic handler.
			return (JsonObject) parser.parse(reader);
		} catch (FileNotFoundException e) {
			// A missing file prints a message to standard error, and any other failure prints a
			// stack trace; both end in null.
			System.err.println("Key file " + file + " was not found.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



}
