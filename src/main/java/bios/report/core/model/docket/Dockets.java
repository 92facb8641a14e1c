package bios.report.core.model.docket;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dockets implements IDockets
{
	private static final long serialVersionUID = 1004L;
    /** name **/
    private String name;
	/** children **/
	private Map children;

	/**
	 * @param name
	 */
	public Dockets(String name)
	{
		this.name = name;
		// Keeps insertion order, so getChildren returns children in first-added order.
		this.children = new LinkedHashMap();
	}

	/**
	 * @see IDockets#addChild(IDocket)
	 */
	public void addChild(IDocket child)
	{
		// The key is the name at add time; a child with a name already in use replaces the earlier
		// one.
		children.put(child.getName(), child);
		child.setCollection(this);
	}

	/**
	 * @see IDockets#removeChild(IDocket)
	 */
	public void removeChild(IDocket child)
	{
		// a renamed child is still stored under its old key, so drop it by value
		children.values().remove(child);
		child.setCollection(null);
	}

	/**
	 * @see IDockets#updateChild(IDocket)
	 */
	public void updateChild(IDocket child)
	{
		// a renamed child is still stored under its old key, so drop it by value
		if (children.get(child.getName()) == null)
		{
			children.values().remove(child);
		}
		addChild(child);
	}

	/**
	 * @see IDockets#getChild(java.lang.String)
	 */
	public IDocket getChild(String key)
	{
		return (IDocket) children.get(key);
	}

	/**
	 * @see IDockets#getChildren()
	 */
	public IDocket[] getChildren()
	{
		return (IDocket[]) children.values().toArray(new IDocket[0]);
	}

	/**
	 * @see IDockets#isEmpty()
	 */
	public boolean isEmpty()
	{
		return children.size() <= 0;
	}

	/**
	 * @see IDockets#getSize()
	 */
	public int getSize()
	{
		return children.size();
	}

    /**
     * @see Object#toString()
     */
    public String toString()
    {
        return this.getName();
    }

    /**
     * @see IDockets#getName()
     */
    public String getName()
    {
        return name;
    }

}
