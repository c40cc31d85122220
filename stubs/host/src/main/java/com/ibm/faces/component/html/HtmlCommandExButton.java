/*
 * Stand-in for the console host's extended JSF components: a command button (rendered as a submit
 * button by the standard button renderer).
 */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlCommandButton;

public class HtmlCommandExButton extends HtmlCommandButton {

    public HtmlCommandExButton() {
    }
}
