package com.galtetra.data.holder;

/**
 * Posted on Rx2Bus when the home list scrolls past its top (topping: the community tab turns into
 * a "to top" button) and when the tabs change; selectedStyle is the community tab's selected state.
 */
public class ListToppingEvent {
    private boolean topping;
    private boolean selectedStyle = true;

    public ListToppingEvent(boolean topping) {
        this.topping = topping;
    }

    public ListToppingEvent(boolean topping, boolean selectedStyle) {
        this.topping = topping;
        this.selectedStyle = selectedStyle;
    }

    public boolean isTopping() {
        return topping;
    }

    public boolean getSelectedStyle() {
        return selectedStyle;
    }
}
