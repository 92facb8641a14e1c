package bios.report.core.model.docket;

import java.io.Serializable;

/**
 * Children are keyed by name, so there is at most one child per name; in Dockets, adding a name
 * already in use replaces the earlier child.
 */
public interface IDockets extends Serializable
{

    /**
     * @return the name
     */
    public String getName();

    /**
     * @see Object#toString()
     */
    public String toString();

    /**
     * @param key
     * @return IDocket
     */
    public IDocket getChild(String key);

    /**
     * @return IDocket[]
     */
    public IDocket[] getChildren();

    /**
     * @param child
     */
    public void addChild(IDocket child);

    /**
     * @param child
     */
    public void removeChild(IDocket child);

    /**
     * @param child
     */
    public void updateChild(IDocket child);

    /**
     * @return boolean
     */
    public boolean isEmpty();

    /**
     * @return int
     */
    public int getSize();

}
