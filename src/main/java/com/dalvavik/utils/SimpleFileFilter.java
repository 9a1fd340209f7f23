package com.dalvavik.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts directories and files ending with one extension, such as ".drp".
 */
public class SimpleFileFilter extends FileFilter {
	private String m_ext;
	private String m_description;

	public SimpleFileFilter(String ext, String description) {
		m_ext = ext.toLowerCase();
		m_description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(m_ext);
	}

	public String getDescription() {
		return m_description;
	}
}
