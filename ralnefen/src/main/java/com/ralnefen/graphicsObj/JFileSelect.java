/*
 * Wraps a JFileChooser that one of the two argument-taking constructors sets up. The
 * three-argument form allows several files for getSelectedFiles; the four-argument form allows one
 * file, uses a custom approve label and hides the all-files filter for getSelectedFile. Both
 * methods return null on cancel, on an empty choice or on any exception, which they print. After
 * freeMemResources, or with the no-argument constructor, chooser is null, so these calls fail
 * inside their try and return null.
 */
package com.ralnefen.graphicsObj;

import com.ralnefen.logging.Debug;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class JFileSelect extends JPanel
{
  protected JFrame frame=null;
  protected JFileChooser chooser=null;
  protected String approveBtnStr=null;
  
  public JFileSelect()
  {
  }
  
  public JFileSelect(JFrame f, Object [] fileExts, String description)
  {
    frame = f;
    chooser=new JFileChooser();
    JFileFilter filter = new JFileFilter();
    int siz = fileExts.length;
    // Each element must be a String; any other type throws ClassCastException before the filter is
    // added to the chooser.
    for (int i=0; i<siz; i++)
    {
      filter.addType((String)fileExts[i]);
    }
    filter.setDescription(description);
    chooser.addChoosableFileFilter(filter);
    chooser.setOpaque(true);
    chooser.setMultiSelectionEnabled(true);
  }
  
  public JFileSelect(JFrame f, Object [] fileExts, String description, String approveBtnStr)
  {
    frame = f;
    this.approveBtnStr = approveBtnStr;
    chooser=new JFileChooser();
    JFileFilter filter = new JFileFilter();
    int siz = fileExts.length;
    for (int i=0; i<siz; i++)
    {
      filter.addType((String)fileExts[i]);
    }
    filter.setDescription(description);
    chooser.addChoosableFileFilter(filter);
    chooser.setOpaque(true);
    chooser.setMultiSelectionEnabled(false);
    chooser.setApproveButtonText(approveBtnStr);
    chooser.setAcceptAllFileFilterUsed(false);
  }

  public void freeMemResources()
  {
    approveBtnStr = null;
    if (chooser != null)
    {
      try
      {
        chooser.removeAll();
        chooser = null;
      }
      catch (Exception e) {}
    }
    frame = null;
  }

  public File[] getSelectedFiles()
  {
    try
    {
      // showOpenDialog blocks until the modal chooser closes; frame may be null, and then the
      // dialog has no owner window.
      int returnVal=chooser.showOpenDialog(frame);
      if (returnVal==JFileChooser.APPROVE_OPTION)
      {
        File files[]=chooser.getSelectedFiles();
        if (files.length>0)
        {
          return(files);
        }
      }
      else
      {
        Debug.println("JFileSelect:getSelectedFiles(): Cancel Pressed!");
      }
    }
    catch(Exception e)
    {
      System.err.println("JFileSelect:getSelectedFiles(): "+e.toString());
    }

    return(null);
  }
  
  public File getSelectedFile()
  {
    try
    {
      int returnVal=chooser.showDialog(frame, approveBtnStr);
      if (returnVal==JFileChooser.APPROVE_OPTION)
      {
        File files = chooser.getSelectedFile();
        if (files != null)
        {
          return(files);
        }
      }
      else
      {
        Debug.println("JFileSelect:getSelectedFiles(): Cancel Pressed!");
      }
    }
    catch(Exception e)
    {
      System.err.println("JFileSelect:getSelectedFiles(): "+e.toString());
    }

    return(null);
  }
}
