/*
 * Lets the user pick a font family, size, bold, italic and a color in a modal dialog with a live
 * preview, starting from a previous font string and color. The constructor parses the previous
 * string, preselects the controls and copies them into attributes before any listener is attached.
 * Control changes pass through actionPerformed into attributes and then the preview label; color
 * changes go straight to the label. Ok saves the label's font and color with YES_OPTION, while
 * Cancel or a window close clears them with CANCEL_OPTION. getFontStr rebuilds a string in the
 * same comma form that is parsed.
 */
package com.ralnefen.graphicsObj;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/****************************************************
 * This display class provides a dialog that gives
 * the user access to font listings and colors
 *
 * @see javax.swing.JDialog
 *
 ***********************************************************************************/
@SuppressWarnings("rawtypes")
public final class FontChooser extends JDialog implements ActionListener
{
  private JColorChooser colorChooser;
  private JComboBox fontName;
  private JComboBox fontSize;
  private JCheckBox fontBold;
  private JCheckBox fontItalic;
  private JLabel previewLabel;
  /**
   * Current family, size, bold and italic; the preview font is built from these values, not read
   * from the controls.
   */
  private SimpleAttributeSet attributes;
  private Font newFont;
  private Color newColor;
  
  // for back setting the initial values
  protected String prevFontName   = null;
  protected String prevFontSize   = null;
  protected Color  prevFontColor  = null;
  protected boolean isBold = false;
  protected boolean isItalic = false;
  
  /**
   * Stays OK_OPTION until Ok or Cancel sets YES_OPTION or CANCEL_OPTION.
   */
  private int option = JOptionPane.OK_OPTION;

  private final StringBuffer sbBuf = new StringBuffer(64);
  /**
   * Only these sizes can be chosen; with no previous size, index 3 selects 14.
   */
  private final String [] fontSizes = {"8","10","12","14","18"};


 /**
  * Constructor - Builds the UI
  * @param parent The parent frame
  */
  @SuppressWarnings("unchecked")
public FontChooser(Frame parent, String fontStr, Color fontColor) {
      super(parent, "Font Chooser", true);
      setSize(450, 450);
      // following places the dialog slightly above the center of the screen
      Dimension sdim=Toolkit.getDefaultToolkit().getScreenSize();
      // Example: on a 1920x1080 screen the 450x450 dialog goes to (735, 215).
      setLocation(sdim.width/2-getSize().width/2, sdim.height/2-getSize().height/2-100);

      attributes = new SimpleAttributeSet();
      sbBuf.setLength(0); // ready to use the StringBuffer

      // get the previous font settings for name, size, and color
      if (fontStr != null && fontColor != null) {
         prevFontColor = fontColor; // only font string is parsed for name, size, and type
         initPrevFontColor(fontStr); // parse the previous font string
      }

      this.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e) {
          closeAndCancel();
        }
      });

      Container c = getContentPane();

      //Font selection panel
      JPanel fontPanel = new JPanel();
      fontPanel.setOpaque(false);
      GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
      String[] availFonts = ge.getAvailableFontFamilyNames();
      fontName = new JComboBox(availFonts);
      fontName.setOpaque(true);
      if (prevFontName != null) {
    	  // A name that is not among the installed families leaves the combo on its first entry,
    	  // and setFontAttributes uses that entry.
    	  fontName.setSelectedItem(prevFontName.toString());
      }
      else {
          fontName.setSelectedItem("SansSerif");
      }
      fontSize = new JComboBox(fontSizes);
      fontSize.setOpaque(true);

      // A size outside fontSizes, such as 16, leaves the combo on its first entry, 8.
      if (prevFontSize != null) {
        fontSize.setSelectedItem(prevFontSize);
      }
      else {
          fontSize.setSelectedIndex(3);
      }

      fontBold = new JCheckBox("Bold");
      fontBold.setOpaque(true);
      if (isBold) {
         fontBold.setSelected(true);
      }
      else {
         fontBold.setSelected(false);
      }

      fontItalic = new JCheckBox("Italic");
      fontItalic.setOpaque(true);
      if (isItalic) {
         fontItalic.setSelected(true);
      }
      else {
         fontItalic.setSelected(false);
      }

      fontPanel.add(fontName);
      fontPanel.add(new JLabel(" Size: "));
      fontPanel.add(fontSize);
      fontPanel.add(fontBold);
      fontPanel.add(fontItalic);
      // Runs before the listeners are added, so filling the controls above does not trigger
      // actionPerformed. The size is read from the size combo, whose entries are all numeric.
      setFontAttributes();

      fontName.addActionListener(this);
      fontSize.addActionListener(this);
      fontBold.addActionListener(this);
      fontItalic.addActionListener(this);

      c.add(fontPanel, BorderLayout.NORTH);

      // Color selection panel
      if (prevFontColor != null) {
          colorChooser = new JColorChooser(prevFontColor);
      }
      else {
         colorChooser = new JColorChooser(Color.black);
      }
      // Each color change repaints the preview at once; attributes hold no color.
      colorChooser.getSelectionModel()
         .addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                updatePreviewColor();
            }
         });
      colorChooser.getChooserPanels();
      c.add(colorChooser, BorderLayout.CENTER);

      //Preview panel
      JPanel previewPanel = new JPanel(new BorderLayout());
      previewLabel = new JLabel("Here's a sample of this font.");
      previewPanel.add(previewLabel, BorderLayout.CENTER);

      JButton okButton = new JButton("Ok");
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            closeAndSave();
         }
      });
      JButton cancelButton = new JButton("Cancel");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            closeAndCancel();
         }
      });
      JPanel controlPanel = new JPanel();
      controlPanel.add(okButton);
      controlPanel.add(cancelButton);



      previewPanel.add(controlPanel, BorderLayout.SOUTH);
      Dimension pDim = new Dimension(100, 100);

      previewPanel.setMinimumSize(pDim);
      previewPanel.setPreferredSize(pDim);
      c.add(previewPanel, BorderLayout.SOUTH);

      // The window listener above runs closeAndCancel when the user closes the window, and this
      // setting then disposes it.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      // The first preview shows the preselected font and color before any change.
      updatePreviewFont();
      updatePreviewColor();
   }

   /**
    * Drops the references to the controls and results; getFontStr, actionPerformed and the preview
    * updates must not run after this.
    */
   public void freeMemResources()
   {
      sbBuf.setLength(0); // ready to use the StringBuffer

      if (fontName != null) {
          fontName = null;
      }
      if (fontSize != null) {
          fontSize = null;
      }
      if (fontBold != null) {
          fontBold = null;
      }
      if (fontItalic != null) {
          fontItalic = null;
      }
      if (previewLabel != null) {
          previewLabel = null;
      }
      prevFontName   = null;
      prevFontSize   = null;
      prevFontColor  = null;

      if (attributes != null) {
    	  attributes = null;
      }
      if (newFont != null) {
    	  newFont = null;
      }
      if (newColor != null) {
    	  newColor = null;
      }
      if (colorChooser != null) {
    	  colorChooser = null;
      }
   }

   /****************** All Action Events *********************/
  public void actionPerformed(ActionEvent ae)  {
    // Only values that differ from the controls are written, then the preview is rebuilt from
    // attributes.
    if (!StyleConstants.getFontFamily(attributes).
     equals(fontName.getSelectedItem())) {
      StyleConstants.setFontFamily(attributes,
       (String)fontName.getSelectedItem());
    }
    if (StyleConstants.getFontSize(attributes)
     != Integer.parseInt((String)fontSize.getSelectedItem()))
    {
      StyleConstants.setFontSize(attributes,
       Integer.parseInt((String)fontSize.getSelectedItem()));
    }

    if (StyleConstants.isBold(attributes) != fontBold.isSelected()) {
      StyleConstants.setBold(attributes, fontBold.isSelected());
    }
    if (StyleConstants.isItalic(attributes) != fontItalic.isSelected()) {
      StyleConstants.setItalic(attributes, fontItalic.isSelected());
    }
    updatePreviewFont();
   }

   /**
    * Uses the current combo selections, which already hold the previous values when they are listed.
    */
   protected void setFontAttributes() {
      // take the values from the combo box selections
      String family = (String) fontName.getSelectedItem();
      String sizeStr = (String) fontSize.getSelectedItem();
      StyleConstants.setFontFamily(attributes, family);
      StyleConstants.setFontSize(attributes,
       Integer.parseInt(sizeStr));
      StyleConstants.setBold(attributes,
       fontBold.isSelected());
      StyleConstants.setItalic(attributes,
       fontItalic.isSelected());
   }


   protected void updatePreviewFont() {
      String name  = StyleConstants.getFontFamily(attributes);
      boolean bold = StyleConstants.isBold(attributes);
      boolean ital = StyleConstants.isItalic(attributes);
      int     size = StyleConstants.getFontSize(attributes);
      // Style bits add up, so bold with italic gives Font.BOLD + Font.ITALIC, which is 3.
      Font f = new Font(name,(bold ? Font.BOLD : 0)
         + (ital ? Font.ITALIC : 0), size);
      previewLabel.setFont(f);
      previewLabel.repaint();
   }


   protected void updatePreviewColor() {
      // Reads the chooser's color directly, since color is not kept in attributes.
      previewLabel.setForeground(colorChooser.getColor());
      previewLabel.repaint();
   }
   
   /*****************************************************************
	 * get the selected font string
	 * format: "FontName,Size,Plain"
	 *         "FontName,Size,Bold"
	 *         "FontName,Size,Italic"
	 *         "FontName,Size,Bold,Italic"
	 ****************************************************************/
	 public final String getFontStr()
	 {
		 // The buffer is shared, so each call empties it first. Example: Serif, 12, bold and
		 // italic gives "Serif,12,Bold,Italic"; with neither style it gives "Serif,12,Plain".
		 sbBuf.setLength(0); // reset the StringBuffer
		 String selFontName = (String) fontName.getSelectedItem();
		 sbBuf.append(selFontName + ",");
		 String selFontSize = (String) fontSize.getSelectedItem();
		 sbBuf.append(selFontSize);
		 if (fontBold.isSelected()) {
			 sbBuf.append(",");
			 sbBuf.append("Bold");
		 }
		 if (fontItalic.isSelected()) {
			 sbBuf.append(",");
			 sbBuf.append("Italic");
		 }
		 if (!fontBold.isSelected() && !fontItalic.isSelected()) {
			 sbBuf.append(",");
			 sbBuf.append("Plain");
		 }
		 return sbBuf.toString();
	 }

	 /*****************************************************************
	  * Intialize the selected font string (FontName, Size, Style)
	  ****************************************************************/
	 public final void initPrevFontColor (String prevFontStr)
	 {
	   // Counts token positions: 1 is the name, 2 the size, and every later token is read as a
	   // style word.
	   int posCnt = 1;
	   String tmpStr = null;
	   try {
	      StringTokenizer st = new StringTokenizer(prevFontStr,",");
	      while (st.hasMoreTokens()) {
	         // Tokens are trimmed, so "Serif, 12, Bold" parses the same as "Serif,12,Bold".
	         tmpStr = st.nextToken().trim();
	         if (posCnt == 1) { // retreive the font name
	            prevFontName = tmpStr.toString();
	            posCnt++;
	         }
	         else if (posCnt == 2) { // retreive the font size
	            prevFontSize = tmpStr.toString();
	            posCnt++;
	         }
	         else {
	            if (tmpStr.equals("Bold")) {
	               isBold = true;
	            }
	            else if (tmpStr.equals("Italic")) {
	                     isItalic = true;
	            }
	            else if (tmpStr.equals("Plain")) {
	                      // Plain clears both flags, so order matters: "X,12,Bold,Plain" ends up
	                      // neither bold nor italic; unknown words change nothing.
	                      isBold = false;
	                      isItalic = false;
	            }
	         }
	      }
	      st = null; // mark for garbage collection
	   }
	   catch (Exception e) {
	         // A failure is only printed, keeping whatever was parsed before it.
	         System.err.println("FontChooser:initPrevFontColor(): " + e.toString());
	   }
	 }

   public final  Font getNewFont() {
      return newFont;
   }


   public final  Color getNewColor() {
      return newColor;
   }
   
   public final  AttributeSet getAttributes() {
	      return attributes;
   }


   public final  int getOption() {
      return option;
   }

   public  void closeAndSave() {
      // Taking font and color from the preview label saves exactly what the user last saw.
      newFont = previewLabel.getFont();
      newColor = previewLabel.getForeground();
      option = JOptionPane.YES_OPTION;
      this.setVisible(false);
   }

   public void closeAndCancel() {
      // Clearing both lets the caller tell a cancel by null results as well as by getOption.
      newFont = null;
      newColor = null;
      option = JOptionPane.CANCEL_OPTION;
      this.setVisible(false);
   }
}
