package unnamed;

/** What a list hands to the rows' adapter besides the rows. */
public class AdapterData {
}
