/*
 * Keeps the shopping list in m_items and shows it through the Items table model. Add reads the
 * text field, appends a non-empty item, clears the field and tells the table that one row was
 * inserted at the end. The File menu opens a message box, adds a NoteWindow with the current
 * count, asks for authentication in the "shop" context, or closes the window. start starts the
 * table that addAllComponents created, so it needs that method to have run first.
 */
package examples.app;

import com.dalvavik.api.Application;
import com.dalvavik.api.Button;
import com.dalvavik.api.Frame;
import com.dalvavik.api.Label;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.Menu;
import com.dalvavik.api.MenuBar;
import com.dalvavik.api.MenuItem;
import com.dalvavik.api.Table;
import com.dalvavik.api.TextField;
import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;
import com.dalvavik.api.event.AuthenticationHandler;
import com.dalvavik.api.event.DialogCloseListener;
import com.dalvavik.api.table.CellCoords;
import com.dalvavik.api.table.TableCellStringValue;
import com.dalvavik.api.table.TableCellValue;
import com.dalvavik.api.table.TableDimension;
import com.dalvavik.api.table.TableModel;
import com.dalvavik.api.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The shop's main window: an item field, an Add button, a table of items and a File menu (About, Note, Login, Exit). */
public class ShopWindow extends Frame {
    /**
     * The model's only data: the table's row count is this list's size.
     */
    private final List<String> m_items = new ArrayList<String>();
    private TextField m_item;
    private Table m_table;

    private final Items m_model = new Items();

    /** The table's model: row number and item. */
    class Items extends TableModel {
        public TableDimension getModelSize() {
            return new TableDimension(m_items.size(), 2);
        }

        public String getColumnLabel(int column) {
            return column == 0 ? "#" : "Item";
        }

        public TableCellValue getCellValue(CellCoords cell) {
            // Column 0 shows the one-based row number, so row 0 shows "1"; any other column shows
            // the item.
            return new TableCellStringValue(cell.getColumn() == 0 ? "" + (cell.getRow() + 1) : m_items.get(cell.getRow()));
        }

        void added() {
            // Called after the append, so the new row is the last index: with three items it
            // reports one row inserted at 2.
            fireRowsInsertedEvent(m_items.size() - 1, 1);
        }
    }

    public ShopWindow(Application app) {
        super(app, true);
        locate(-1, -1, 320, 240);
    }

    protected void addAllComponents() {
        setTitle("Shop");
        MenuBar bar = new MenuBar();
        Menu file = new Menu("File");
        file.add("About").addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getApplication().messageBox("About", "Shop list example", new DialogCloseListener() {
                    public void handleClose(boolean cancelled) {
                        Log.info("About box closed");
                    }
                });
            }
        });
        file.add("Note").addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The count is taken when the menu item is chosen, not when the menu is built.
                getApplication().addWindow(new NoteWindow(getApplication(), m_items.size() + " items"));
            }
        });
        file.add("Login").addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new handler object is created on each Login, so every later request replaces
                // the previous one and calls its handlerReplaced, which does nothing here.
                getApplication().requestAuthentication("shop", new AuthenticationHandler() {
                    public void authenticationCompleted(String authString) {
                        Log.info("logged in as " + getApplication().getAuthenticatedUserName());
                    }

                    public void authenticationCancelled() {
                        Log.info("login cancelled");
                    }

                    public void handlerReplaced() {
                    }
                });
            }
        });
        file.add("Exit").addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        bar.add(file);
        setMenuBar(bar);

        getMainPanel().addComponent(new Label(new LayoutPlacement(10, 10, 60, 20), "Item:", this));
        m_item = new TextField(new LayoutPlacement(70, 10, 150, 20), this);
        m_item.setScriptingName("item");
        getMainPanel().addComponent(m_item);
        Button add = new Button(new LayoutPlacement(230, 10, 60, 20), "Add", this);
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addItem();
            }
        });
        getMainPanel().addComponent(add);
        m_table = new Table(new LayoutPlacement(10, 40, 280, 150), m_model, this);
        m_table.setScriptingName("items");
        getMainPanel().addComponent(m_table);
    }

    protected void start() {
        // Needs m_table, which addAllComponents creates.
        m_table.start();
    }

    void addItem() {
        String item = m_item.getValue();
        // An empty field shows an error dialog and returns with the list and table unchanged.
        if (item.length() == 0) {
            getApplication().showErrorDialog("Type an item first", new DialogCloseListener() {
                public void handleClose(boolean cancelled) {
                    Log.info("Error dialog closed");
                }
            });
            return;
        }
        // The item is added to the list before the model fires, so getModelSize already counts the
        // new row when the table asks.
        m_items.add(item);
        m_item.setValue("");
        m_model.added();
    }
}
