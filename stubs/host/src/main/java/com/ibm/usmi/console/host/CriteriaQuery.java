/*
 * Stand-in for the console host: evaluates the query of resource criteria over a manageable
 * element. A query is terms {@code Name = 'value'} (also {@code !=} or {@code <>}) joined by
 * {@code AND} and {@code OR}, AND binding tighter; a term reads the element's property of that
 * name. A null or empty query matches every element.
 */
package com.ibm.usmi.console.host;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public final class CriteriaQuery {

    /** The property holding an element's resource type ("Group" for groups). */
    public static final String RESOURCE_TYPE = "ResourceType";

    private static final String OPERATOR_CHARS = "=!<>";

    private CriteriaQuery() {
    }

    /** Whether the element satisfies the query; a malformed query is an IllegalArgumentException. */
    public static boolean matches(String query, IManageableElement element) {
        if (query == null || query.trim().length() == 0) {
            return true;
        }
        List<String> tokens = tokens(query);
        boolean any = false;
        boolean all = true;
        for (int i = 0; i < tokens.size();) {
            if (i + 2 >= tokens.size()) {
                throw new IllegalArgumentException("Incomplete term in query: " + query);
            }
            String operator = tokens.get(i + 1);
            boolean equal = tokens.get(i + 2).equals(valueOf(element, tokens.get(i)));
            if ("=".equals(operator)) {
                all &= equal;
            } else if ("!=".equals(operator) || "<>".equals(operator)) {
                all &= !equal;
            } else {
                throw new IllegalArgumentException("Unknown operator " + operator + " in query: " + query);
            }
            i += 3;
            String joint = i < tokens.size() ? tokens.get(i++) : "OR";
            if ("OR".equalsIgnoreCase(joint)) {
                any |= all;
                all = true;
            } else if (!"AND".equalsIgnoreCase(joint)) {
                throw new IllegalArgumentException("Expected AND or OR, found " + joint + " in query: " + query);
            }
        }
        return any;
    }

    /** The string value of the element's property of that name, or null. */
    public static String valueOf(IManageableElement element, String name) {
        Property property = element.getProperty(name, ThreadContextService.getLocale());
        return property == null ? null : property.getValue();
    }

    /** Names, operators, quoted values (quotes removed, '' for a quote) and keywords. */
    private static List<String> tokens(String query) {
        List<String> tokens = new ArrayList<String>();
        int i = 0;
        int n = query.length();
        while (i < n) {
            char c = query.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder value = new StringBuilder();
                for (i++; i < n; i++) {
                    if (query.charAt(i) != '\'') {
                        value.append(query.charAt(i));
                    } else if (i + 1 < n && query.charAt(i + 1) == '\'') {
                        value.append('\'');
                        i++;
                    } else {
                        break;
                    }
                }
                i++;
                tokens.add(value.toString());
            } else if (OPERATOR_CHARS.indexOf(c) >= 0) {
                while (i < n && OPERATOR_CHARS.indexOf(query.charAt(i)) >= 0) {
                    i++;
                }
                tokens.add(query.substring(start, i));
            } else {
                while (i < n && !Character.isWhitespace(query.charAt(i))
                        && (OPERATOR_CHARS + "'").indexOf(query.charAt(i)) < 0) {
                    i++;
                }
                tokens.add(query.substring(start, i));
            }
        }
        return tokens;
    }
}
