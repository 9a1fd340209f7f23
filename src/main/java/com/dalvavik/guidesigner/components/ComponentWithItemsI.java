package com.dalvavik.guidesigner.components;

/**
 * Implemented by components that hold a list of item strings.
 */
public  interface ComponentWithItemsI extends GuiComponent {

	/**
	 * This is the setter for the items in a list-type component.
	 * @param items
	 */
	public abstract void setItems(String[] items);

	/**
	 * This is the getter for the items in a list-type component.
	 */
	public abstract String[] getItems();

}
