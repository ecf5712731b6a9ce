/*
 * Shows status and error text in a resizable top-level window with a read-only text area and Clear
 * and Close buttons. Callers add lines through writeToStatusWin, which moves the caret to the end
 * so the newest line stays in view. showErrDialog queues sizing, placement and display on the AWT
 * event queue. Close only hides the window, so the text stays until Clear or clearStatusWin
 * empties it.
 */
package com.ralnefen.busObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorDlg extends JFrame implements ActionListener
{
   protected Frame       frame         = null;
   protected PersistIF   pIF           = null;
   protected DialogMgr   dlgM          = null;

   private static final Log log = LogFactory.getLog(PersistMgr.class);
   
   // Exit Status value
   protected short             procStatus = 0;

   final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

   /**
    * Action commands that jbInit assigns to the buttons and actionPerformed matches against.
    */
   private static final String CLEAR_WIN = "CLEAR";
   private static final String CLOSE_WIN = "CLOSE_WIN";

   JPanel         statusPanel     = new JPanel();
   JPanel         btnPanel        = new JPanel();
   JScrollPane    jScrollPane1    = new JScrollPane();
   JTextArea      statusWin       = new JTextArea();
   JButton        closeBtn        = new JButton();
   JButton        clearBtn        = new JButton();
   GridBagLayout gridBagLayout1   = new GridBagLayout();
   BorderLayout borderLayout1     = new BorderLayout();
   BorderLayout borderLayout2     = new BorderLayout();

   public ErrorDlg(Frame   frame,
                   PersistIF pIF, 
                   DialogMgr dlgM) throws Exception
   {
      this.setTitle("Ralnefen - Processing Results...");
      
      this.frame = frame;
      this.pIF   = pIF;
      this.dlgM  = dlgM;
      
      // If building the UI fails, the references are released and the exception is rethrown, so
      // the caller never gets a half-built window.
      try {
         jbInit();
      }
      catch (Exception e) {
         log.error("TrdEditProcDlg(): Exception = " + e.toString());
         freeMemResources();
         throw e;
      }  
      return;    
   }

   public void freeMemResources()
   {
      dlgM  = null;
      pIF   = null;
      frame = null;
   }

   // Getters
   public short  getProcStatus()
   {
      return(procStatus);
   }

   // Setters
   public void clearStatusWin()
   {
      statusWin.setText("");
   }

   public void writeToStatusWin(String logMsg)
   {
      statusWin.append(logMsg + "\n");
      // Moving the caret to the end of the text makes the scroll pane follow the newest line.
      statusWin.setCaretPosition(statusWin.getText().length());
   }

   /**
    * The hourglass is set on the frame, the viewport and the text area, because each component
    * shows its own cursor; setDefaultCursor undoes all three.
    */
   public void setWaitCursor()
   {
      this.setCursor(BusDefs.hourGlassCursor);
      this.jScrollPane1.getViewport().setCursor(BusDefs.hourGlassCursor); 
      this.statusWin.setCursor(BusDefs.hourGlassCursor);
   }

   public void setDefaultCursor()
   {
      this.setCursor(BusDefs.defaultCursor);
      this.jScrollPane1.getViewport().setCursor(BusDefs.defaultCursor); 
      this.statusWin.setCursor(BusDefs.defaultCursor);
   }

   public void actionPerformed(ActionEvent e)
   {
      String  cmd = e.getActionCommand();
      
      // Close hides the window instead of disposing it, so it can be shown again with its text
      // intact.
      if (cmd.compareTo(CLOSE_WIN) == 0)
         this.setVisible(false);
      else if (cmd.compareTo(CLEAR_WIN) == 0)
         this.clearStatusWin();        
   }

   /**
    * Run on the event thread. The first display sizes the window to 500x400 and centers it, at
    * (710, 340) on a 1920x1080 screen. A window that is already visible keeps its size, is
    * re-centered only when rePosition is true, and is raised.
    */
   private class ShowErrDlg implements Runnable
   {
      boolean rePosition = false;

      public ShowErrDlg(boolean rePosition) 
      {
         this.rePosition = rePosition;
      }

      public void run()
      {
         Dimension      sdim = Toolkit.getDefaultToolkit().getScreenSize();

         if (!isVisible()) {
            sdim = Toolkit.getDefaultToolkit().getScreenSize();
            setSize(500, 400);
            setLocation(sdim.width/2 - 250, sdim.height/2 - 200);
            setVisible(true);
         }
         else {
            if (rePosition == true)
               setLocation(sdim.width/2 - 250, sdim.height/2 - 200);
            setVisible(true);
            requestFocus();
            toFront();
         }
         
         sdim = null;
         return;
      }
   }

   /**
    * Returns at once, so the window is not yet shown when this returns.
    */
   public void showErrDialog(boolean rePosition)
   {
      Runnable runner = new ShowErrDlg(rePosition);
      EventQueue.invokeLater(runner);

      return;
   }
   
   private void jbInit() throws Exception
   {
      this.getContentPane().setLayout(borderLayout2);
      // The window does nothing on its own close request; the Close button hides it through
      // actionPerformed.
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);      
      statusPanel.setLayout(borderLayout1);
      btnPanel.setLayout(gridBagLayout1);
      btnPanel.setBorder(Borders.StdBtnPanelBorder);
      statusWin.setText("");
      statusWin.setMargin(new Insets(2, 4, 2, 4));
      statusWin.setFont(Fonts.dialog_Bold_12);
      statusWin.setEditable(false);
      statusWin.setBackground(Colors.StdEvenCellColor);
      
      // Close is the root pane's default button, so Enter triggers it.
      this.getRootPane().setDefaultButton(closeBtn);
      closeBtn.setFont(Fonts.dialog_Bold_12);
      closeBtn.setText("Close...");
      closeBtn.setBorder(Borders.defBtnBorder);
      closeBtn.setActionCommand(CLOSE_WIN);
      closeBtn.addActionListener(this);
      
      clearBtn.setText("Clear");
      clearBtn.setFont(Fonts.dialog_Bold_12);
      clearBtn.setBorder(Borders.nonDefBtnBorder);
      clearBtn.setActionCommand(CLEAR_WIN);
      clearBtn.addActionListener(this);
      
      this.setResizable(true);
      // Replaces the StdBtnPanelBorder set earlier in this method.
      btnPanel.setBorder(BorderFactory.createEtchedBorder());
      
      this.getContentPane().add(statusPanel,  BorderLayout.CENTER);
      this.getContentPane().add(btnPanel,  BorderLayout.SOUTH);
      
      btnPanel.add(clearBtn,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 10, 10, 1), 50, 15));
      btnPanel.add(closeBtn,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 50, 10, 1), 50, 15));
      
      statusPanel.add(jScrollPane1,  BorderLayout.CENTER);
      // statusWin becomes the scroll pane's viewed component.
      jScrollPane1.getViewport().add(statusWin, null);
      return;
   }

}
