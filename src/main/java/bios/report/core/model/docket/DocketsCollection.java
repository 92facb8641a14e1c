/*
 * Bundles four docket groups (data sets, parameters, variables, subreports), fixed at construction
 * with no setters. Each getter returns the same IDockets reference it was given, so changes made
 * through it are seen by every holder.
 */
package bios.report.core.model.docket;

public class DocketsCollection implements IDocketsCollection
{
    /** dataSets **/
    private IDockets dataSets;
    /** parameters **/
    private IDockets parameters;
    /** variables **/
    private IDockets variables;
    /** subReports **/
    private IDockets subReports;

    /**
     * @param dataSets
     * @param parameters
     * @param variables
     * @param subReports
     */
    public DocketsCollection(IDockets dataSets, IDockets parameters, IDockets variables, IDockets subReports)
    {
        // Arguments are stored unchecked, so a null given here is what the matching getter
        // returns.
        this.dataSets = dataSets;
        this.parameters = parameters;
        this.variables = variables;
        this.subReports = subReports;
    }

    public IDockets getDataSets()
    {
        return dataSets;
    }

    public IDockets getParameters()
    {
        return parameters;
    }

    public IDockets getVariables()
    {
        return variables;
    }

    public IDockets getSubReports()
    {
        return subReports;
    }
}
