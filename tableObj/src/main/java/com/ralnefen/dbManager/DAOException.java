package com.ralnefen.dbManager;

/**
 * A failure of the table object layer (DatabaseObject, its factories and DbTransaction) to map a
 * row or an object; the cause, when there is one, is the SQLException or reflection error behind it.
 */
public class DAOException extends Exception {

	private static final long serialVersionUID = 1L;

	public DAOException(String message) {
		super(message);
	}

	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
