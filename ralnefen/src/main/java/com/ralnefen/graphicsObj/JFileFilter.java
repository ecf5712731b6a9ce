package com.ralnefen.graphicsObj;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files whose extension is one of the types added.
 * Types are given without the dot, e.g. "csv", and are matched without regard to case.
 */
public class JFileFilter extends FileFilter
{
  protected final ArrayList types = new ArrayList(3);
  protected String description = "";

  public JFileFilter()
  {
  }

  public void addType(String type)
  {
    types.add(type.toLowerCase());
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  @Override
  public boolean accept(File f)
  {
    if (f.isDirectory())
    {
      return true;
    }
    String name = f.getName();
    int dotPos = name.lastIndexOf('.');
    // A name without a dot, or ending in one, has no extension to match.
    if (dotPos == -1 || dotPos == name.length() - 1)
    {
      return false;
    }
    return types.contains(name.substring(dotPos + 1).toLowerCase());
  }
}
