package com.ralnefen.busObj;

import com.ralnefen.graphicsObj.DialogMgr;

import java.awt.Frame;

/**
 * Test helper: a DialogMgr that writes its messages down instead of opening modal dialogs, so a
 * model can run on the test thread; question dialogs answer with their first button.
 */
public final class QuietDialogs extends DialogMgr
{
	public final StringBuilder shown = new StringBuilder();

	public QuietDialogs() throws Exception
	{
		super( (Frame) null );
	}

	public int showDialog(String msg, int msgType)
	{
		shown.append( msg ).append( '\n' );
		return 0;
	}

	public int showDialog(Frame frame, String msg, int msgType)
	{
		return showDialog( msg, msgType );
	}

	public int showDialog(String msg, int msgType, Object[] options, Object defaultBtn)
	{
		return showDialog( msg, msgType );
	}
}
