/*
 * Holds one list row: a fixed id and title plus an optional detail and image. The constructor a
 * caller picks sets hasDetail, hasImage and resourceMode, so a renderer can test those flags
 * instead of checking fields for null.
 */
package com.evvano.model;

public class ListViewModel {

	public final String id;
	public final String title;
	public String detail;
	public boolean hasDetail;
	public boolean hasImage;
	public String imageUrl;
	public int imageResource;
	/**
	 * True when the image is the int imageResource rather than imageUrl; only the last constructor
	 * sets it.
	 */
	public boolean resourceMode;
	
	/**
	 * Detail and image stay unset here, so getDetail and getImageUrl return null.
	 */
	public ListViewModel(final String id, final String title) {
		this.id = id;
		this.title = title;
		this.hasDetail = false;
		this.hasImage =false;
		this.resourceMode = false;		
	}
	
	public ListViewModel(final String id, final String title, final String detail) {
		this.id = id;
		this.title = title;
		this.detail = detail; 
		this.hasDetail = true;
		this.hasImage = false;
		this.resourceMode = false;		
	}
	
	public ListViewModel(final String id, final String title, final String detail, final String imageUrl) {
		this.id = id;
		this.title = title;
		this.detail = detail; 
		this.imageUrl = imageUrl;
		this.resourceMode = false;
		this.hasDetail = true;
		this.hasImage = true;
	}	
	
	public ListViewModel(final String id, final String title, final String detail, final int imageResource) {
		this.id = id;
		this.title = title;
		this.detail = detail; 
		this.imageResource = imageResource;
		this.resourceMode = true;
		this.hasDetail = true;
		this.hasImage = true;
	}	
	
	public String getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getImageResource() {
		return imageResource;
	}

	/**
	 * Anything that renders the row through toString shows the title alone.
	 */
	@Override
	public String toString()
	{
	    return title;
	}
}
