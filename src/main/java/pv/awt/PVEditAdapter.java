package pv.awt;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.TextComponent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/*************************************************************************************/

/////////////////////////////////// PVEditAdapter /////////////////////////////////////////

/*************************************************************************************/

public class PVEditAdapter
{
	/**
	 * Wraps one editor so the table treats a text field, a container holding one, or a Choice
	 * alike. Focus, font and listeners go to m_edit; bounds, colors and visibility go to m_comp,
	 * the outer component.
	 */
	Component m_edit = null; // component that has focus when editing
	Component m_comp = null; // component used to display and edit (when used as an editor)
	TextComponent m_text = null; // text component when used as an editor (either m_comp or Component in m_comp if m_comp is container)
	Choice m_choice = null; // choice component when used as an editor
	
	// use this constructor when editor component is a container (component that contains TextComponent)
	public PVEditAdapter(Component comp, TextComponent text)
	{
		m_comp = comp;
		m_text = text;
		m_edit = text;
		// Every editor starts hidden until setVisible(true) is called.
		m_comp.setVisible(false);
	}
	
	// use this constructor when editor is just a TextComponent
	public PVEditAdapter(TextComponent text)
	{
		m_comp = text;
		m_text = text;
		m_edit = text;
		m_comp.setVisible(false);
	}

	// use this constructor when editor is a Choice
	public PVEditAdapter(Choice choice)
	{
		m_comp = choice;
		m_choice = choice;
		m_edit = choice;
		m_comp.setVisible(false);
	}

	public Component getDisplayComponent() { return m_comp; }
	public Component getEditComponent() { return m_edit; }
	
	/**
	 * Returns true when the caret should go to the end instead of selecting all text. A
	 * Choice-only editor always returns false.
	 */
	public boolean initialize(PVTable table, int row, int col, String value, char initialKey)
	{
		boolean isText = false;
		if(m_choice != null)
		{
			// add choice list items to Choice component
			m_choice.removeAll();
			// The items are cast to String, so the list must hold only Strings.
			Vector _list = table.listForChoice(row, col); // gets list from PVTable
			if(_list != null)
			{
				for(int i=0; i<_list.size(); i++)
					m_choice.addItem((String)_list.elementAt(i));
			}
			m_choice.select(value);
			table.passKeyToChoiceComponent(m_choice, initialKey); // tell PVTable where to pass the key event
		}
		if(m_text != null)
		{
			// initialize TextComponent with value and initial key if entered
			if(initialKey > ' ')
			{
				if(table.getCellEditInitialSelect()) // highlighted, so just place key
					value = "";
				value = value + initialKey;
			}
			m_text.setText(value);
			if(table.getCellEditInitialSelect() && initialKey <= ' ') // table requested initial selection
				m_text.selectAll(); // went from unselected to selected, so select all
			else
				isText = true; // request caret to end
		}
		return isText;
	}
	
	/**
	 * true puts the caret after the last character with nothing selected; false selects all text.
	 */
	public void initialSelection(boolean atEnd)
	{
		if(m_text != null)
		{
			if(atEnd) // clicked in, so no selection and move caret to end
				m_text.setCaretPosition(m_text.getText().length());
			else
			{
				m_text.setCaretPosition(0); // for now: select all
				m_text.selectAll();
			}
		}
	}
	
	public void requestFocus()
	{
		// For a container editor this focuses the inner text component, not the container.
		m_edit.requestFocus();
	}

	public void setBackground(Color back)
	{
		m_comp.setBackground(back);
	}
	
	public void setForeground(Color fore)
	{
		m_comp.setForeground(fore);
	}
	
	public void setVisible(boolean set)
	{
		m_comp.setVisible(set);
	}

	public void setFont(Font font)
	{
		// For a container editor only the inner text component gets the font.
		m_edit.setFont(font);
	}
	
	public void addKeyListener(KeyListener listener)
	{
		m_edit.addKeyListener(listener);
	}
	
	public void addFocusListener(FocusListener listener)
	{
		m_edit.addFocusListener(listener);
	}
	
	public void addComponentListener(ComponentListener listener)
	{
		m_edit.addComponentListener(listener);
	}

	public void removeKeyListener(KeyListener listener)
	{
		m_edit.removeKeyListener(listener);
	}

	public void removeFocusListener(FocusListener listener)
	{
		m_edit.removeFocusListener(listener);
	}

	public void removeComponentListener(ComponentListener listener)
	{
		m_edit.removeComponentListener(listener);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		m_comp.setBounds(x, y, width, height);
	}

	/**
	 * A text editor takes precedence over a Choice; "" is returned when neither is set.
	 */
	public String getText() // result of edit
	{
		if(m_text != null)
			return m_text.getText(); // take text
		if(m_choice != null)
			return m_choice.getSelectedItem(); // or selected choice item as text
		return "";
	}
	
	/**
	 * Every focus event ends the edit; subclasses can override this to ignore some events.
	 */
	public boolean isEditEndEvent(FocusEvent ev)
	{
		return true; // accept all focus events for edit end
	}

	/**
	 * Does nothing here; subclasses can override it.
	 */
	public void mouseClicked(MouseEvent ev)
	{
	}
}
