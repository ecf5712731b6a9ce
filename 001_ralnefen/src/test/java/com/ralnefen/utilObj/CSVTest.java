package com.ralnefen.utilObj;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

/**
 * The parsing rules the ISO loader (CSVFile) relies on.
 */
public class CSVTest
{
  private static ArrayList fields(String line)
  {
    ArrayList list = new ArrayList();
    for (Iterator it = new CSV().parse(line); it.hasNext();)
    {
      list.add(it.next());
    }
    return list;
  }

  @Test
  public void quotesKeepCommasAndDoubledQuotes()
  {
    assertEquals(Arrays.asList("BOB", " 068", "Bolivia, \"Plurinational\" State", ""),
                 fields("BOB, 068,\"Bolivia, \"\"Plurinational\"\" State\","));
    assertEquals(Arrays.asList(), fields(""));
  }
}
