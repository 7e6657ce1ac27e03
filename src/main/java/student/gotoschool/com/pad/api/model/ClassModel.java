/*
 * A plain holder of an id and a name, exposed only through getters.
 */
package student.gotoschool.com.pad.api.model;

public class ClassModel {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
