package bios.report.core.model.docket;

import java.io.Serializable;

/**
 * Dockets keys a docket by getName and sets its collection on add, clearing it to null on remove.
 */
public interface IDocket extends Serializable
{

    public static final int DOCKET_TYPE_DATASET = 0;

    public static final int DOCKET_TYPE_PARAMETER = 1;

    public static final int DOCKET_TYPE_VARIABLE = 2;

    public static final int DOCKET_TYPE_SUBREPORT = 3;

    /**
     * @return the name
     */
    public String getName();

    /**
     * @see Object#toString()
     */
    public String toString();

    /**
     * @return the identifier
     */
    public int getIdentifier();

    /**
     * @return the collection
     */
    public IDockets getCollection();

    /**
     * @param collection the collection to set
     */
    public void setCollection(IDockets collection);

}
