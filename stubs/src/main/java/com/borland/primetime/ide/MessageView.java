// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.MessageView (plain stand-in
// written from its callers): the browser's message pane, a tab of messages for each category.
package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class MessageView extends JPanel {
    public static final MessageCategory CATEGORY_ERROR = new MessageCategory("Errors");

    private final Browser browser;
    private final JTabbedPane tabs = new JTabbedPane();
    private final Map lists = new HashMap();

    MessageView(Browser browser) {
        super(new BorderLayout());
        this.browser = browser;
        add(tabs);
    }

    /** The category's list, its tab added first when missing. */
    private JList getList(MessageCategory category) {
        JList list = (JList) lists.get(category);
        if (list == null) {
            final JList newList = new JList(new DefaultListModel());
            newList.setCellRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList l, Object value, int index,
                        boolean selected, boolean focus) {
                    super.getListCellRendererComponent(l, value, index, selected, focus);
                    Message m = (Message) value;
                    setIcon(m.icon);
                    if (m.foreground != null && !selected) {
                        setForeground(m.foreground);
                    }
                    return this;
                }
            });
            newList.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    Message m = (Message) newList.getSelectedValue();
                    if (m != null && e.getClickCount() == 1) {
                        m.selectAction(browser);
                    } else if (m != null) {
                        m.messageAction(browser);
                    }
                }
            });
            lists.put(category, newList);
            tabs.addTab(category.getTitle(), new JScrollPane(newList));
            list = newList;
        }
        return list;
    }

    public void addMessage(MessageCategory category, Message message) {
        ((DefaultListModel) getList(category).getModel()).addElement(message);
    }

    public void addMessage(MessageCategory category, String text) {
        Message message = new Message();
        message.setText(text);
        addMessage(category, message);
    }

    public void showTab(MessageCategory category) {
        tabs.setSelectedComponent(getList(category).getParent().getParent());
    }

    public void removeTab(MessageCategory category) throws VetoException {
        JList list = (JList) lists.remove(category);
        if (list != null) {
            tabs.remove(list.getParent().getParent());
        }
    }

    public void clearMessages(MessageCategory category) {
        ((DefaultListModel) getList(category).getModel()).clear();
    }
}
