/*
 * Asks the user for a folder name in a modal dialog with one text field and OK and Cancel buttons.
 * The constructor lays out the components and then sets the title. OK or Cancel records the choice
 * in m_option and hides the dialog, which ends the caller's modal wait. The caller then reads
 * getOption and, when it is 0, getFolderName.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * This dialog is used to allow user the ability to
 * enter a folder name.
 *
 */

public class NewFolderNameDlg
    extends JDialog
    implements ActionListener
    {
        JPanel rootPanel = new JPanel();
        JPanel textBoxPanel = new JPanel();
        JLabel questLabel = new JLabel();
        JPanel inputPanel = new JPanel();
        /**
         * Holds the folder name typed by the user and starts empty.
         */
        JTextField reportTextBox = new JTextField();
        JPanel btnPanel = new JPanel();
        JButton okBtn = new JButton();
        JButton cancelBtn = new JButton();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        GridBagLayout gridBagLayout3 = new GridBagLayout();
        BorderLayout borderLayout1 = new BorderLayout();
        BorderLayout borderLayout2 = new BorderLayout();
        private static final String OK_ACTION = "OK";
        private static final String CANCEL_ACTION = "CN";
        /**
         * 0 after OK, 2 after Cancel, starting at 2. The window's close button keeps the JDialog
         * default of hiding, which leaves this value unchanged.
         */
        private int m_option = 2;

        /**
         * Constructor
         * @param frame Frame
         * @throws Exception
         */
        public NewFolderNameDlg(Frame frame)
            throws Exception
            {
                super(frame, "Create Folder", true);
                jbInit();
                // Replaces the "Create Folder" title passed to the superclass, so the dialog shows
                // "Enter Folder Name".
                this.setTitle("Enter Folder Name");
            }

        /**
         * Returns the user's option; either CANCEL or OK
         * @return int
         */
        public int getOption()
            {
                return m_option;
            }

        /**
         * Returns the name of the folder
         * @return String
         */
        public String getFolderName()
            {
                // Returns the raw text without trimming, so it may be empty or carry surrounding
                // spaces. It returns the text whichever option was chosen.
                return reportTextBox.getText();
            }

        /**
         * The button click callback.
         * @param e ActionEvent
         * @return void
         */
        public void actionPerformed(ActionEvent e)
            {
               String cmd = e.getActionCommand();
               // Hiding the modal dialog returns control to the code that showed it, which then
               // reads getOption.
               if (cmd.compareTo(OK_ACTION) == 0)
                    {
                        m_option = 0;
                        this.setVisible(false);
                     }
                else if (cmd.compareTo(CANCEL_ACTION) == 0)
                    {
                        m_option = 2;
                        this.setVisible(false);
                    }
             }

        /**
         * Dialog component initialization.
         * @throws Exception
         */
        private void jbInit() throws Exception
            {
                textBoxPanel.setLayout(gridBagLayout3);
                textBoxPanel.setBackground(Colors.StdPanelColor);
                getContentPane().setLayout(borderLayout2);
                rootPanel.setLayout(borderLayout1);
                rootPanel.setBackground(Colors.StdPanelColor);
                questLabel.setFont(Fonts.sansSerif_Bold12);
                questLabel.setText("Enter Folder Name:");
                inputPanel.setLayout(gridBagLayout2);
                inputPanel.setBackground(Colors.StdPanelColor);
                reportTextBox.setText("");
                btnPanel.setLayout(gridBagLayout1);
                btnPanel.setBackground(Colors.StdPanelColor);
                okBtn.setFont(Fonts.sansSerif_Bold11);
                okBtn.setText("OK");
                okBtn.setBackground(Colors.StdBtnColor);
                okBtn.setActionCommand(OK_ACTION);
                okBtn.addActionListener(this);
                cancelBtn.setFont(Fonts.sansSerif_Bold11);
                cancelBtn.setText("CANCEL");
                cancelBtn.setBackground(Colors.StdBtnColor);
                cancelBtn.setActionCommand(CANCEL_ACTION);
                cancelBtn.addActionListener(this);
                getContentPane().add(rootPanel,  BorderLayout.CENTER);
                rootPanel.add(textBoxPanel,  BorderLayout.NORTH);
                textBoxPanel.add(questLabel,
                                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       ,GridBagConstraints.WEST, GridBagConstraints.NONE,
                                       new Insets(5, 11, 0, 116), 20, 8));
                rootPanel.add(inputPanel,  BorderLayout.CENTER);
                // Horizontal fill with weight 1.0 lets the field span the panel width. The 210
                // pixels of internal padding widen it beyond its empty-text preferred width.
                inputPanel.add(reportTextBox,
                               new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                     , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                     new Insets(10, 24, 10, 24), 210, 0));
                getContentPane().add(btnPanel, BorderLayout.SOUTH);
                // Cancel is added first but sits in column 1, with OK in column 0, so OK appears
                // on the left.
                btnPanel.add(cancelBtn,
                             new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                   , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                   new Insets(3, 41, 3, 30), 10, 0));
                btnPanel.add(okBtn,
                             new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                   , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                   new Insets(3, 28, 3, 0), 24, 0));
                this.setResizable(false);
                getContentPane().add(rootPanel, BorderLayout.CENTER);
                pack();
                // Center the dialog horizontally, in the upper part of the screen...
                Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
                int fWidth = getSize().width/2;
                int fHeight = getSize().height/2;
                int sWidth = Math.abs((sdim.width/2) - fWidth);
                // The vertical anchor is a quarter of the screen height rather than half. On a
                // 1080-pixel screen with a 100-pixel-tall dialog, 270 - 50 = 220 puts the top edge
                // there, and Math.abs keeps the offset positive.
                int sHeight = Math.abs((sdim.height/4) - fHeight);
                setLocation(sWidth, sHeight);
            }
    }
