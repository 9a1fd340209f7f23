package com.dalvavik.api;

/**
 * MenuContainer marks the components that can hold menus or menu items:
 * MenuBar and Menu.
 */
public interface MenuContainer {

}
