/*
 * Plain bean for one app file with a name, a field-type string, an image width and a URL, held in
 * private fields behind underscore-named accessors. The nested FileTypes enum lists four file-type
 * codes, but field_type is a free String and nothing here ties it to them.
 */
package com.dalteren.model.sc;

public class AppArtifact {
	private String file_name;
	private String field_type;
	private String image_width;
	private String file_url;

	public enum FileTypes {
		ICON_IMAGE("ICON_IMAGE"),
		BG_IMAGE("BG_IMAGE"),
		MANIFEST_WEBAPP("MANIFEST_WEBAPP"),
		APP_ZIP_FILE("APP_ZIP_FILE");

		private final String file_type;

		FileTypes(String ft) {this.file_type =ft;}

		/**
		 * Returns the code string, which matches the constant name, so BG_IMAGE gives "BG_IMAGE".
		 */
		@Override
		public String toString() {
			return file_type;
		}
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getField_type() {
		return field_type;
	}

	public void setField_type(String field_type) {
		this.field_type = field_type;
	}

	public String getImage_width() {
		return image_width;
	}

	public void setImage_width(String image_width) {
		this.image_width = image_width;
	}

	public String getFile_url() {
		return file_url;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	@Override
	public String toString() {
		return "AppArtifact{" +
				"file_name=" + file_name +
				", field_type=" + field_type +
				", image_width=" + image_width +
				", file_url=" + file_url +
				'}';
	}
}
