// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapObject), written for this project.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A request element: its namespace, name and ordered properties. */
public class SoapObject {
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<String>();
    final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }
}
