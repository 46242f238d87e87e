/*
 * Holds shared permission constants: DENY and ALLOW values, a text tag for each of the eight
 * permissions, and an index from 0 to 7 giving each permission's position.
 */
package jet.cs.api;

public interface CSPermission
{
    public static final int  DENY                = 0;
    public static final int  ALLOW               = 1;
    
    public static final String TAG_VISIBLE       = "visible";
    public static final String TAG_READ          = "read";
    public static final String TAG_WRITE         = "write";
    public static final String TAG_DELETE        = "delete";
    public static final String TAG_EXECUTE       = "execute";
    public static final String TAG_SCHEDULE      = "schedule";
    public static final String TAG_GRANT         = "grant";
    public static final String TAG_UPDATE_STATUS = "update_status";
    
    /**
     * Index order differs from tag order: Execute and Schedule come before Delete, the same order
     * PermissionsPanel uses for its flag strings.
     */
    public static final int  VISIBLE             = 0;
    public static final int  READ                = 1;
    public static final int  WRITE               = 2;
    public static final int  EXECUTE             = 3;
    public static final int  SCHEDULE            = 4;
    public static final int  DELETE              = 5;
    public static final int  GRANT               = 6;
    public static final int  UPDATE_STATUS       = 7;
    
    public static final int permissionTypes [] = { VISIBLE, READ, WRITE, EXECUTE, SCHEDULE, DELETE, GRANT, UPDATE_STATUS };

}
