/*
 * Serializable record of a page's content, URL, name, path and title, with one public getter per
 * field, which lets ReflectJson.toJson find a method for each of them.
 */
package evraTix.stlDiskCo.rankSynCompatible.reflectJson;

import java.io.Serializable;

public class PageRecord implements Serializable {

	/**
	 * Fixed serial version so stored instances still deserialize while the fields stay compatible.
	 */
	private static final long serialVersionUID = -1573014580666550863L;

	private String content;
	private String url;
	private String name;
	private String path;
	private String title;

	public String getUrl() {
		return url;
	}
	
	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getName() {
		return name;
	}
}
