/*
 * Read access to the four docket groups of a report model.
 */
package bios.report.core.model.docket;

public interface IDocketsCollection
{
    public IDockets getParameters();

    public IDockets getDataSets();

    public IDockets getVariables();

    public IDockets getSubReports();

}
