/*
 * Loads e-mail templates from a folder tree into a static map keyed by message type, encoding name
 * and language, then fills a chosen template with field values. initEmailFormat must run first: it
 * may replace the root path and default language, collects file paths recursively, and stores each
 * file whose path ends in "<number>/<encoding>/template.<language>". instantiateMsg looks a
 * template up, falls back to the default language under the same type and encoding, and
 * substitutes "%{key}" placeholders. All state is static and shared by every caller.
 */
package com.dalteren.utils;

import com.dalteren.model.core.EmailFormatType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EmailFormatUtils {

  private static Logger _logger = LogManager.getLogger(EmailFormatUtils.class);

  private static String DEFAULT_TEMPLATE = "en-US";

  private static String TEMPLATE_PATH = "i18n/emails";

  /**
   * Nested as message type, then encoding, then language, mapping to the template text; filled
   * only by storeTemplate.
   */
  private static TreeMap<EmailFormatType, Map<String, Map<String, String>>> TEMPLATES = new TreeMap<>();

  /**
   * Filled by filewalk and never cleared in this class, so a later initEmailFormat stores the
   * earlier files again, and equal keys are overwritten.
   */
  private static List<String> TEMPLATE_FILES = new ArrayList<>();

  /**
   * Matches the last three path parts, "<type>/<encoding>/template.<language>"; the first part
   * must be a number for EmailFormatType.fromValue, so other folders are skipped.
   */
  private static final Pattern TEMPLATE_PATTERN = Pattern.compile("\\/([0-9]+)\\/([-0-9A-Z_a-z]+)\\/template.([-0-9A-Z_a-z]+)$");

  /**
   * Carries one parsed template from loadtemplates to storeTemplate.
   */
  static class templateParams {
    private EmailFormatType message_type;
    private String encoding;
    private String language;
    private String message;

    public templateParams(EmailFormatType eft, String enc, String lang, String msg) {
      this.message_type = eft;
      this.encoding = enc;
      this.language = lang;
      this.message = msg;
    }
  }

  /**
   * Null or empty arguments keep the current path and default; true is returned whatever was
   * loaded.
   */
  public static boolean initEmailFormat(String template_path, String default_template) {

    if (template_path != null && !template_path.isEmpty()) {
      TEMPLATE_PATH = template_path;
    }
    if (default_template != null && !default_template.isEmpty()) {
      DEFAULT_TEMPLATE = default_template;
    }

    loadtemplates();

    return (true);
  }

  public static String instantiateMsg(EmailFormatType msgtype, Map<String, String> fields, String encoding, String language) {
	  
	String output = null;
	  
    try {
      // Any missing level or language gives a NullPointerException, which is handled as a missing
      // template.
      output = Objects.requireNonNull(TEMPLATES.get(msgtype).get(encoding).get(language));
    } catch (Exception e) {
    	
      _logger.error("Template not read: '" + msgtype + ", " + encoding + ", " + language + "'!");
      
      // When the requested language already is the default, no second lookup happens, output stays
      // null and null is returned.
      if (!language.equals(DEFAULT_TEMPLATE)) {
    	  
          try {
  	        // This can give null without throwing when the type and encoding exist but the default
  	        // language does not; the null check below covers that.
  	        output = TEMPLATES.get(msgtype).get(encoding).get(DEFAULT_TEMPLATE);
  	      } catch (Exception e1) {
  	        _logger.error("Default template failed!  Template not read: " + msgtype + ", " + encoding + ", " + DEFAULT_TEMPLATE + "'!");
  	        return (null);
  	      }
    	  
      }
      
      if (output == null) return (null);
      
    }

    // Every occurrence of a placeholder is replaced: with {code=42}, "Use %{code}" becomes "Use
    // 42"; placeholders with no field stay in the text.
    for (Map.Entry<String, String> f: fields.entrySet()) {
      // Keys and values are taken literally, so "$" or "\" in a value stays as it is.
      output = output.replace("%{" + f.getKey() + "}", f.getValue());
    }

    return output;
  }

  private static void filewalk(String path) {

    final File root = new File(path);

    File[] list = root.listFiles();

    // listFiles gives null for a missing path or a non-directory, which ends that branch without
    // error.
    if (list == null) return;

    for (File f: list) {

      if (f.isDirectory()) {
        filewalk(f.getAbsolutePath());
      }
      else {
        TEMPLATE_FILES.add(f.getAbsoluteFile().toString());
      }

    }

  }

  private static String readFile(String file) {
    Path path = Paths.get(file);
    byte[] bytes = null;
    try {
      bytes = Files.readAllBytes(path);
    } catch (IOException ex) {
      _logger.error("Error loading template: '" + ex.getMessage() + "'!");
      return (null);
    }
    // Templates are UTF-8 text, whatever the encoding folder name says.
    return new String(bytes, StandardCharsets.UTF_8);
  }

  private static boolean loadtemplates() {

    String language = null;
    String encoding = null;
    String content = null;
    EmailFormatType message_type = null;

    filewalk(TEMPLATE_PATH);

    for (String f: TEMPLATE_FILES) {

      Matcher template_matcher = TEMPLATE_PATTERN.matcher(f);

      // Paths that do not end in the pattern are skipped; find() works on the absolute path
      // collected by filewalk.
      if (template_matcher.find()) {
        message_type = EmailFormatType.fromValue(Integer.parseInt(template_matcher.group(1)));
        encoding = template_matcher.group(2);
        language = template_matcher.group(3);
        // A read error yields null content, which is still stored; instantiateMsg's requireNonNull
        // then treats it as a missing template.
        content = readFile(f);
        storeTemplate(new templateParams(message_type, encoding, language, content));
      }

    }

    return (true);

  }

  private static void storeTemplate(templateParams params) {

    // Missing inner maps are created and put back on each call; a repeated type, encoding and
    // language replaces the earlier text.
    Map<String, Map<String, String>> by_encoding = TEMPLATES.get(params.message_type);
    if (by_encoding == null) {
      by_encoding = new TreeMap<String, Map<String, String>>();
    }
    Map<String, String> by_language = by_encoding.get(params.encoding);
    if (by_language == null) {
      by_language = new TreeMap<String, String>();
    }
    by_language.put(params.language, params.message);
    by_encoding.put(params.encoding, by_language);
    TEMPLATES.put(params.message_type, by_encoding);

  }



}
