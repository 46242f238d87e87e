/*
 * Stand-in for the engine's data record, the row a result object was made from. Nothing of it is
 * called here; it is only handed along.
 */
package jet.connect;

public class Record
{
}
