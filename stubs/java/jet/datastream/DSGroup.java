/*
 * Stand-in for the engine's group result: a container of objects that is not drawn itself.
 */
package jet.datastream;

public class DSGroup extends DSContainer
{
}
