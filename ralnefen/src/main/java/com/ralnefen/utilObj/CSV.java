package com.ralnefen.utilObj;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Splits one comma-separated line into its fields. A field that starts with a double quote runs
 * to the matching closing quote, so it may hold commas, and a doubled quote inside it stands for
 * one quote: "a ""b"", c" gives a "b", c. Text between the closing quote and the next comma is
 * added to the field. Fields are not trimmed. An empty line has no fields; a line ending in a
 * comma ends with an empty field.
 */
public final class CSV
{
  public CSV()
  {
  }

  /**
   * @param line one line of text, without its line end
   * @return an Iterator over the fields of the line, each a String
   */
  public Iterator parse(String line)
  {
    ArrayList fields = new ArrayList();
    StringBuffer field = new StringBuffer();
    int len = line.length();
    int i = 0;
    if (len == 0)
    {
      return fields.iterator();
    }
    while (true)
    {
      field.setLength(0);
      if (i < len && line.charAt(i) == '"')
      {
        i = parseQuoted(line, i + 1, field);
      }
      // Plain text, or what follows a closing quote, runs to the next comma.
      int comma = line.indexOf(',', i);
      if (comma == -1)
      {
        comma = len;
      }
      field.append(line.substring(i, comma));
      fields.add(field.toString());
      if (comma == len)
      {
        break;
      }
      i = comma + 1;
    }
    return fields.iterator();
  }

  /**
   * Appends the quoted text that starts at pos to field, turning each "" into one quote.
   * @return the position just after the closing quote, or the line length if there is none
   */
  private int parseQuoted(String line, int pos, StringBuffer field)
  {
    int len = line.length();
    while (pos < len)
    {
      char c = line.charAt(pos);
      if (c == '"')
      {
        if (pos + 1 < len && line.charAt(pos + 1) == '"')
        {
          field.append('"');
          pos += 2;
          continue;
        }
        return pos + 1;
      }
      field.append(c);
      pos++;
    }
    return len;
  }
}
