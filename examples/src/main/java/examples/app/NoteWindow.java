/*
 * Shows the note text given at construction in a modal dialog whose OK button closes it.
 * ShopFactory's window factory builds one from the qualifier, and the shop's Note menu adds one
 * directly with the item count.
 */
package examples.app;

import com.dalvavik.api.Application;
import com.dalvavik.api.Button;
import com.dalvavik.api.Dialog;
import com.dalvavik.api.Label;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;

/** A second window, made by the window factory: shows a note and closes on OK. */
public class NoteWindow extends Dialog {
    private final String m_note;

    public NoteWindow(Application app, String note) {
        super(app);
        m_note = note;
        // Modality is set here in the constructor, before addAllComponents builds the label and
        // button.
        setModal(true);
    }

    protected void addAllComponents() {
        setTitle("Note");
        getMainPanel().addComponent(new Label(new LayoutPlacement(10, 10, 200, 20), m_note, this));
        Button ok = new Button(new LayoutPlacement(10, 40, 60, 24), "OK", this);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        getMainPanel().addComponent(ok);
    }
}
