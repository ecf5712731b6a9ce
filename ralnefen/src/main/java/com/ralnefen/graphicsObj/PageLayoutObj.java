/*
 * Holds one page's number and its row and column bounds, with -1 marking unset rows; the
 * constructor takes both rows before both columns.
 */
package com.ralnefen.graphicsObj;

public class PageLayoutObj
{
  public int m_pageNo = -1;
  public int m_begRow = -1;
  public int m_begCol = 0;
  public int m_endRow = -1;
  public int m_endCol = 0;

  public PageLayoutObj()
  {
  }

  public PageLayoutObj(int pageNo, int begRow, int endRow, int begCol, int endCol)
  {
    m_pageNo = pageNo;
    m_begRow = begRow;
    m_endRow = endRow;
    m_begCol = begCol;
    m_endCol = endCol;
  }
}
