package jet.client.api.misc;

/**
 * Told of each mouse click on the files panel's table, with the click count.
 */
public interface IOpenDirFilesClickListener {
	/**
	 * clicks is the event's click count, for example 2 for a double click.
	 */
	public void onClicke(int clicks);
}
