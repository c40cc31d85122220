/*
 * Stand-in for the console host's extended JSF components: a link (rendered by the standard link
 * renderer).
 */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlOutputLink;

public class HtmlOutputLinkEx extends HtmlOutputLink {

    public HtmlOutputLinkEx() {
    }
}
