package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class FileSystemUtilities
{
	private static final String ERR_CLOSE_OUT_STREAM = "Unable to close output stream!";
	private static final String ERR_CLOSE_IN_STREAM = "Unable to close input stream!";
	private static final String ERR_BLANK_FILE = "File name must not be empty.";
	private static final String ERR_FILE_NOT_EXIST = " does not exist.";
	private static final String ERR_FILE_NOT_VALID = " is not a valid file.";
	private static final String ERR_BLANK_DIR = "Directory name must not be empty.";
	private static final String ERR_DIR_NOT_EXIST = " does not exist.";
	private static final String ERR_DIR_NOT_VALID = " is not a valid dir.";
	private static final String ERR_DIR_HAS_INVALID_FILE =
		" does not contain valid files.";
	private static final String WARN_DIR_NOT_EXIST = " does not exist.\n\nNOTE:  ";
	private static final String WARN_FILE_NOT_EXIST =
		" does not exist.\n\nNOTE:  ";

	private static JFileChooser m_fileChooser = null;

	/**
	 * It is better to reuse the same file chooser to allow
	 * for the directories (or files) to be remembered.  This
	 * method loads the file chooser object.
	 */
	private static JFileChooser getFileChooser()
	{
		if (m_fileChooser == null)
			m_fileChooser = new JFileChooser();

		return m_fileChooser;
	}

	/**
	 * Close an opened input or output stream.
	 *
	 * If an IO exception is thrown, then prompt the user to let them decide
	 * if they want to know about it or not.
	 * @param stream The output stream.
	 */
	public static void safeCloseStream(OutputStream stream)
	{
		if (stream != null)
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				GuiBaseException.warnUserOfError(
					FileSystemUtilities.class.getName(),
					e,
					false,
					ERR_CLOSE_OUT_STREAM);
			}
		}

	}

	public static void safeCloseStream(InputStream stream)
	{
		if (stream != null)
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				GuiBaseException.warnUserOfError(
					FileSystemUtilities.class.getName(),
					e,
					false,
					ERR_CLOSE_IN_STREAM);
			}
		}

	}

	public static boolean isExistingDirectory(String pathToCheck)
	{
		File checkFile = new File(pathToCheck);
		return checkFile.exists() && checkFile.isDirectory();
	}

	public static String appendDirs(String dir, String sub)
	{
		if (dir.endsWith("/") || dir.endsWith("\\"))
			dir = dir.substring(0, dir.length() - 1);

		if (sub.startsWith("/") || sub.startsWith("\\"))
			sub = sub.substring(1);

		return dir + "/" + sub;
	}

	public static boolean makeDirectory(String dir)
	{
		File requestedDirectory = new File(dir);
		requestedDirectory.mkdirs();
		return requestedDirectory.exists() && requestedDirectory.isDirectory();
	}

	public static String makePackageSubdirectory(String packageString)
	{
		return packageString.replace('.', '/');
	}

	/**
	 * Return the canonical path without causing an exception if the path is
	 * invalid.
	 * @param fileName the name of the file path to lookup.
	 * @return The canonical file path.  If the file path is invalid, then this
	 * safely return the absolute path instead.
	 */
	public static String getSafeCanonicalPath(File fileName)
	{
		String canonicalPath;
		try
		{
			if (fileName != null)
				canonicalPath = fileName.getCanonicalPath();
			else
				canonicalPath = "";
		}
		catch (IOException e)
		{
			canonicalPath = fileName.getAbsolutePath();
		}

		return canonicalPath;
	}

	/**
	 * Verify if the file exists.
	 * @param fileName the name of the file path to lookup.
	 * @return true if the file exists, false otherwise.
	 */
	public static boolean verifyFile(String fileName)
	{
		File filePath = null;
		if (fileName != null)
			filePath = new File(fileName);
		if (filePath != null && filePath.exists())
			return true;
		else
			return false;
	}

	/**
	 * Verify if the file (File) exists.
	 * @param filePath the file path to lookup.
	 * @return true if the file exists, false otherwise.
	 */
	public static boolean verifyFile(File filePath)
	{
		if (filePath != null && filePath.exists())
			return true;
		else
			return false;
	}

	/**
	 * Show the file chooser dialog with the default filters.
	 * @param parentWindow the parent window for the file chooser.
	 * @param title The title to display of the file chooser.
	 * @return The path of the file if one was chosen, null otherwise.
	 */
	public static String chooseFile(
		Component parentWindow,
		String title,
		FileFilter filter)
	{
		String filePath = null;
		File returnFile =
			chooseFileOrDirectory(parentWindow, title, filter, true, false, null);
		if (returnFile != null)
			filePath = returnFile.getPath();

		return filePath;
	}

	/**
	 * Show the file chooser dialog with the default filters.
	 * @param parentWindow the parent window for the file chooser.
	 * @param title The title to display of the file chooser.
	 * @return The path of the file if one was chosen, null otherwise.
	 */
	public static String chooseDirectory(Component parentWindow, String title)
	{
		String dirPath = null;
		File returnFile =
			chooseFileOrDirectory(parentWindow, title, null, false, true, null);
		if (returnFile != null)
			dirPath = returnFile.getPath();

		return dirPath;
	}

	/**
	 * Show the file chooser dialog with the default filters.
	 * @param parentWindow the parent window for the file chooser.
	 * @param title The title to display of the file chooser.
	 * @return The File object of the file if one was chosen, null otherwise.
	 */
	public static File chooseFileOrDirectory(
		Component parentWindow,
		String title,
		FileFilter filter,
		boolean filesOnly,
		boolean dirsOnly,
		String defaultSelectedFileName)
	{
		// set the mode for the type of input file catch.
		int mode;
		if (filesOnly)
		{
			mode = JFileChooser.FILES_ONLY;
		}
		else if (dirsOnly)
		{
			mode = JFileChooser.DIRECTORIES_ONLY;
		}
		else
		{
			mode = JFileChooser.FILES_AND_DIRECTORIES;
		}
		getFileChooser().setFileSelectionMode(mode);

		// set the default file name (if applicable)
		if (defaultSelectedFileName == null)
			getFileChooser().setSelectedFile(null);
		else
			getFileChooser().setSelectedFile(new File(defaultSelectedFileName));

		// set the title
		if (title == null)
			title = "Open";

		getFileChooser().setDialogTitle(title);

		// add the filter (if applicable)
		if (filter != null)
			getFileChooser().setFileFilter(filter);

		File returnFile = null;

		// show the dialog.
		int result = getFileChooser().showOpenDialog(parentWindow);

		if (result == JFileChooser.APPROVE_OPTION)
		{
			returnFile = getFileChooser().getSelectedFile();

			if (returnFile != null)
			{
				if (filesOnly && !returnFile.isFile())
				{
					returnFile = null;
				}
				else if (dirsOnly && !returnFile.isDirectory())
				{
					returnFile = null;
				}
			}
		}

		return returnFile;

	}

	public static boolean isValidFile(
		String fileName,
		boolean mustExist,
		Component parent,
		String errorTitle,
		String warnIfNonexistant)
	{
		if (fileName == null)
			fileName = "";

		fileName = fileName.trim();
		boolean isValid = false;

		if (fileName.length() == 0)
		{
			// Check for blank name
			if (parent != null)
				JOptionPane.showMessageDialog(
					parent,
					ERR_BLANK_FILE,
					errorTitle,
					JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			File checkFile = new File(fileName);

			if (mustExist)
			{
				if (!checkFile.exists())
				{
					if (parent != null)
						JOptionPane.showMessageDialog(
							parent,
							getSafeCanonicalPath(checkFile) + ERR_FILE_NOT_EXIST,
							errorTitle,
							JOptionPane.ERROR_MESSAGE);
				}
				else if (!checkFile.isFile())
				{
					if (parent != null)
						JOptionPane.showMessageDialog(
							parent,
							getSafeCanonicalPath(checkFile) + ERR_FILE_NOT_VALID,
							errorTitle,
							JOptionPane.ERROR_MESSAGE);
				}
				else
					isValid = true;
			}
			else
			{
				if (warnIfNonexistant != null)
				{
					// only warn if it doesn't exist.
					if (!checkFile.exists())
					{
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(checkFile)
									+ WARN_FILE_NOT_EXIST
									+ warnIfNonexistant,
								errorTitle,
								JOptionPane.WARNING_MESSAGE);

						isValid = true;
					}
					else if (!checkFile.isFile())
					{
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(checkFile) + ERR_FILE_NOT_VALID,
								errorTitle,
								JOptionPane.ERROR_MESSAGE);
					}
					else
						isValid = true;
				}
				else
				{
					// path can be either nonexistant, or a file.
					if (!checkFile.exists())
						isValid = true;
					else if (!checkFile.isFile())
					{
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(checkFile) + ERR_FILE_NOT_VALID,
								errorTitle,
								JOptionPane.ERROR_MESSAGE);
					}
					else
						isValid = true;
				}
			}
		}

		return isValid;
	}

	public static boolean isValidDir(
		String dirName,
		boolean mustExist,
		String dirMustContain,
		boolean dirContentMustExist,
		Component parent,
		String errorTitle,
		String warnIfDirNonexistant,
		String subNote)
	{
		if (dirName == null)
			dirName = "";

		dirName = dirName.trim();
		boolean isValid = false;

		if (dirName.length() == 0)
		{
			// Check for blank name
			if (parent != null)
				JOptionPane.showMessageDialog(
					parent,
					ERR_BLANK_DIR,
					errorTitle,
					JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			File dirFile = new File(dirName);

			if (mustExist)
			{
				if (!dirFile.exists())
				{
					if (parent != null)
						JOptionPane.showMessageDialog(
							parent,
							getSafeCanonicalPath(dirFile) + ERR_DIR_NOT_EXIST,
							errorTitle,
							JOptionPane.ERROR_MESSAGE);
				}
				else if (!dirFile.isDirectory())
				{
					if (parent != null)
						JOptionPane.showMessageDialog(
							parent,
							getSafeCanonicalPath(dirFile) + ERR_DIR_NOT_VALID,
							errorTitle,
							JOptionPane.ERROR_MESSAGE);
				}
				else
					isValid = true;
			}
			else
			{
				if (warnIfDirNonexistant != null)
				{
					// only warn if it doesn't exist.
					if (!dirFile.exists())
					{
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(dirFile)
									+ WARN_DIR_NOT_EXIST
									+ warnIfDirNonexistant,
								errorTitle,
								JOptionPane.WARNING_MESSAGE);

						isValid = true;
					}
					else if (!dirFile.isDirectory())
					{
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(dirFile) + ERR_DIR_NOT_VALID,
								errorTitle,
								JOptionPane.ERROR_MESSAGE);
					}
					else
						isValid = true;
				}
				else
				{
					// if path does not exist, it is valid.
					if (!dirFile.exists())
						isValid = true;
					else if (!dirFile.isDirectory())
					{
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(dirFile) + ERR_DIR_NOT_VALID,
								errorTitle,
								JOptionPane.ERROR_MESSAGE);
					}
					else
						isValid = true;
				}
			}

			// a nonexistent directory is accepted without checking its content.
			if (isValid && dirMustContain != null && dirFile.exists())
			{
				File fileInDir = new File(dirFile, dirMustContain);

				if (dirContentMustExist)
				{
					if (!fileInDir.exists())
					{
						isValid = false;
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(fileInDir) + ERR_FILE_NOT_EXIST,
								errorTitle,
								JOptionPane.ERROR_MESSAGE);
					}
					else if (!fileInDir.isFile())
					{
						isValid = false;
						if (parent != null)
							JOptionPane.showMessageDialog(
								parent,
								getSafeCanonicalPath(dirFile) + ERR_DIR_HAS_INVALID_FILE,
								errorTitle,
								JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					if (subNote != null)
					{
						// only warn if it doesn't exist.
						if (!fileInDir.exists())
						{
							if (parent != null)
								JOptionPane.showMessageDialog(
									parent,
									getSafeCanonicalPath(fileInDir)
										+ WARN_FILE_NOT_EXIST
										+ subNote,
									errorTitle,
									JOptionPane.WARNING_MESSAGE);

							isValid = true;
						}
						else if (!fileInDir.isFile())
						{
							isValid = false;
							if (parent != null)
								JOptionPane.showMessageDialog(
									parent,
									getSafeCanonicalPath(dirFile) + ERR_DIR_HAS_INVALID_FILE,
									errorTitle,
									JOptionPane.ERROR_MESSAGE);
						}
					}
					else
					{
						// path can be either nonexistant, or a file.
						if (!fileInDir.exists())
							isValid = true;
						else if (!fileInDir.isFile())
						{
							isValid = false;
							if (parent != null)
								JOptionPane.showMessageDialog(
									parent,
									getSafeCanonicalPath(dirFile) + ERR_DIR_HAS_INVALID_FILE,
									errorTitle,
									JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}

		}

		return isValid;
	}

	/**
	 * The function compares the two absolute paths.  It then tries to make the
	 * first absolute path relative to the second.
	 *
	 * NOTE: If the two absolute paths share no common directory, then this
	 * method returns newPath.getPath()
	 *
	 * @param newPath The path you wish to make relative to the second one.
	 * Can be a path to either a file or directory.
	 *
	 * @param oldPath The path that you wish the result to be relative to.  Can be
	 * a path to either a file or directory.
	 *
	 * @return A string of the relative path of the first one to the second.
	 *
	 * Examples:
	 *  "c:"     vs. "d:"  = "c:" - there is no way to make this relative.
	 *  "c:\foo" vs. "c:\foo" = "."
	 *  "c:\foo\goop" vs. "c:\foo" = "./goop"
	 */
	public static String getRelativePath(File newPath, File oldPath)
	{
		String newCanonicalString = getSafeCanonicalPath(newPath);
		String oldCanonicalString = getSafeCanonicalPath(oldPath);

		if (newCanonicalString.equals(oldCanonicalString))
		{
			return ".";
		}
		else if (
			newCanonicalString.length() > oldCanonicalString.length()
				&& newCanonicalString
					.substring(0, oldCanonicalString.length())
					.equals(oldCanonicalString)
				&& (newCanonicalString.charAt(oldCanonicalString.length())
					== File.separatorChar
					|| newCanonicalString.charAt(oldCanonicalString.length()) == '/'))
		{
			// This one is just under the other one.  compose path based on this.
			return "./"
					+ newCanonicalString.substring(oldCanonicalString.length() + 1);
		}
		else
		{
			int index = oldCanonicalString.length();
			StringBuffer newPathBuff = new StringBuffer();
			do
			{
				// make up dots to the amount being increased.
				newPathBuff.append("../");

				// look for the directories between the last slash to the lp edge.
				int lastSlash =
					oldCanonicalString.lastIndexOf(File.separator, index - 1);
				int lastAltSlash = oldCanonicalString.lastIndexOf("/", index - 1);
				index = (lastSlash > lastAltSlash) ? lastSlash : lastAltSlash;

				// stop and return the absolute path when there are no more path
				// parts that are the same.
				if (index < 0)
				{
					return newPath.getPath();
				}

			}
			while (!newCanonicalString.startsWith(
				oldCanonicalString.substring(0, index + 1)));
			newPathBuff.append(newCanonicalString.substring(index + 1));

			return newPathBuff.toString();
		}
	}

}
