/*
 * Lets a user pick an EditFormat. The kind combo switches a CardLayout among four settings cards.
 * The constructor loads only the given format's kind into its card, and getEditFormat reads the
 * selected card back into a new EditFormat. Cards of other kinds keep their start values, such as
 * precision 10, scale 2 and the pattern dd.MM.yyyy. toInt turns the numeric fields' text into
 * ints, mapping empty text to a default chosen per field.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows an edit format's kind and that kind's settings, and builds a new EditFormat from them.
 * The kinds are listed in the order of EditFormat's kind numbers.
 */
public class FormatPanel extends JPanel {
    /**
     * Index i is EditFormat kind i, and each item is also the name of its card.
     */
    JComboBox cbKind = new JComboBox(new String[] {"Text", "Number", "Date", "Mask"});
    JPanel pnlNorth = new JPanel();
    JPanel pnlCards = new JPanel();
    CardLayout cardLayout1 = new CardLayout();
    JPanel pnlText = new JPanel();
    JPanel pnlNumber = new JPanel();
    JPanel pnlDate = new JPanel();
    JPanel pnlMask = new JPanel();
    FormattedEdit edLimit = new FormattedEdit();
    JComboBox cbConstraint = new JComboBox(new ConstraintItem[] {ConstraintItem.NONE, ConstraintItem.ALPHABETIC, ConstraintItem.ALPHANUMERIC});
    JCheckBox chkUppercase = new JCheckBox();
    FormattedEdit edPrecision = new FormattedEdit();
    FormattedEdit edScale = new FormattedEdit();
    JCheckBox chkGrouping = new JCheckBox();
    JTextField tfPattern = new JTextField("dd.MM.yyyy");
    JTextField tfMask = new JTextField();

    /**
     * A null format shows the default one.
     */
    public FormatPanel(EditFormat ef) {
        try {
            // Must run before the loading below, so that the kind combo's listener exists and
            // selecting the kind also shows its card.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ef == null) ef = EditFormat.DEFAULT_EDIT_FORMAT;
        cbKind.setSelectedIndex(ef.kind);
        if (ef.kind == EditFormat.NUMBER) {
            edPrecision.setText(String.valueOf(ef.precision));
            edScale.setText(String.valueOf(ef.scale));
            chkGrouping.setSelected(ef.grouping);
        } else if (ef.kind == EditFormat.DATE) {
            tfPattern.setText(ef.pattern);
        } else if (ef.kind == EditFormat.MASK) {
            tfMask.setText(ef.pattern);
        } else {
            // A limit of -1 shows as empty text, which toInt turns back into -1.
            edLimit.setText(ef.limit == -1 ? "" : String.valueOf(ef.limit));
            // Matches by identity, as ConstraintItem keeps one instance per value.
            cbConstraint.setSelectedItem(ef.constraint);
            chkUppercase.setSelected(ef.uppercase);
        }
    }

    public EditFormat getEditFormat() {
        switch (cbKind.getSelectedIndex()) {
        case EditFormat.NUMBER:
            // Empty precision or scale becomes 0.
            return EditFormat.newNumberFormat(toInt(edPrecision, 0), toInt(edScale, 0), chkGrouping.isSelected());
        case EditFormat.DATE:
            return EditFormat.newDateFormat(tfPattern.getText());
        case EditFormat.MASK:
            return EditFormat.newMaskFormat(tfMask.getText());
        default:
            // Empty limit gives -1, the same limit DEFAULT_EDIT_FORMAT holds.
            return EditFormat.newTextFormat(toInt(edLimit, -1), (ConstraintItem) cbConstraint.getSelectedItem(), chkUppercase.isSelected());
        }
    }

    private void jbInit() throws Exception {
        // One whole-number format serves all three numeric fields. With scale 0 a typed point is
        // dropped, and precision 3 keeps at most three digits, so toInt parses plain digits.
        EditFormat digits = EditFormat.newNumberFormat(3, 0, false);
        edLimit.setFormat(digits);
        edPrecision.setFormat(digits);
        edScale.setFormat(digits);
        // These are the start values the number card shows when the given format is of another
        // kind.
        edPrecision.setText("10");
        edScale.setText("2");

        // Every card uses a three-row grid, though the date and mask cards fill only its first
        // row.
        pnlText.setLayout(new GridLayout(3, 2));
        pnlText.add(new JLabel("Limit:"));
        pnlText.add(edLimit);
        pnlText.add(new JLabel("Constraint:"));
        pnlText.add(cbConstraint);
        pnlText.add(new JLabel("Uppercase:"));
        pnlText.add(chkUppercase);
        pnlNumber.setLayout(new GridLayout(3, 2));
        pnlNumber.add(new JLabel("Precision:"));
        pnlNumber.add(edPrecision);
        pnlNumber.add(new JLabel("Scale:"));
        pnlNumber.add(edScale);
        pnlNumber.add(new JLabel("Grouping:"));
        pnlNumber.add(chkGrouping);
        pnlDate.setLayout(new GridLayout(3, 2));
        pnlDate.add(new JLabel("Pattern:"));
        pnlDate.add(tfPattern);
        pnlMask.setLayout(new GridLayout(3, 2));
        pnlMask.add(new JLabel("Mask:"));
        pnlMask.add(tfMask);

        pnlCards.setLayout(cardLayout1);
        pnlCards.add(pnlText, "Text");
        pnlCards.add(pnlNumber, "Number");
        pnlCards.add(pnlDate, "Date");
        pnlCards.add(pnlMask, "Mask");
        // Shows the card named by the selected item; this works because the combo strings equal
        // the card names added above.
        cbKind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cardLayout1.show(pnlCards, (String) cbKind.getSelectedItem());
            }
        });

        pnlNorth.setLayout(new BorderLayout());
        pnlNorth.add(cbKind, BorderLayout.NORTH);
        pnlNorth.add(pnlCards, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        // Placed at NORTH, so the panel keeps its preferred height however tall the container is.
        add(pnlNorth, BorderLayout.NORTH);
    }

    /**
     * Empty text gives the value of empty.
     */
    private static int toInt(FormattedEdit edit, int empty) {
        String text = edit.getText();
        // Example: an empty limit field gives -1, and "5" gives 5.
        if (text.length() == 0) return empty;
        return Integer.parseInt(text);
    }
}
