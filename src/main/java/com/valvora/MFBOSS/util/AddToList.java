package com.valvora.MFBOSS.util;

import com.valvora.MFBOSS.bean.LibraryBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the maps that GetBooksDataAsyncTask builds from the server's books into LibraryBean rows
 * of the library list, filled as ReaderDB fills them. A sideloaded book is told by its id, so the
 * map's "SideLoad" flag needs no field.
 */
public class AddToList {

	private static String get(HashMap<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}

	/** A library book: Collection_id, Book_id, Author, title, Description, ThumbnailUrl [, FilePath, FileType]. */
	public static void addToLibraryList(HashMap<String, Object> map, ArrayList<Object> list) {
		LibraryBean bean = new LibraryBean();
		bean.setCollection_id(get(map, "Collection_id"));
		bean.setBookid(get(map, "Book_id"));
		bean.setAuthor(get(map, "Author"));
		bean.setBookName(get(map, "title"));
		bean.setBook_name(get(map, "title"));
		bean.setDescription(get(map, "Description"));
		bean.setFile_Desc(get(map, "Description"));
		bean.setThumbnailUrl(get(map, "ThumbnailUrl"));
		bean.setImageThumbnailUrl(get(map, "ThumbnailUrl"));
		bean.setFilepath(get(map, "FilePath"));
		bean.setFileType(get(map, "FileType"));
		list.add(bean);
	}

	/** An item of a book's collection: User_id, Collection_id, Book_id, Book_name, Book_type, File_Desc, File_path. */
	public static void collectionList(HashMap<String, Object> map, ArrayList<Object> list) {
		LibraryBean bean = new LibraryBean();
		bean.setUser_id(get(map, "User_id"));
		bean.setCollection_id(get(map, "Collection_id"));
		bean.setBookid(get(map, "Book_id"));
		bean.setBook_name(get(map, "Book_name"));
		bean.setBookName(get(map, "Book_name"));
		bean.setBook_type(get(map, "Book_type"));
		bean.setFileType(get(map, "Book_type"));
		bean.setFile_Desc(get(map, "File_Desc"));
		bean.setFilepath(get(map, "File_path"));
		list.add(bean);
	}
}
