/*
 * Serves remote calls on the server side of Java RMI for a HostInformationsImpl object. The
 * runtime hands each incoming call to dispatch, which turns a method hash or an operation number
 * into one of twenty-one case indexes. It then reads that method's arguments from the call's input
 * stream, invokes the matching method and writes its result back on the call's result stream.
 * Before any argument is read, a deserialization filter goes on the input stream so that String is
 * the only class its object reads accept. The operations table and the switch share one index
 * order, and getOperations exposes a copy of that table.
 */
package traffic.distributed;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Holds no per-call state; both fields are static and final, so nothing in this class changes from
 * one call to the next.
 */
public final class HostInformationsImpl_Skel
implements Skeleton
{
    /**
     * Method signatures indexed by operation number; entry i describes the method that case i of
     * the switch in dispatch invokes, so inserting, removing or reordering an entry without moving
     * the matching case would route calls to the wrong method. The signatures split across string
     * concatenations are joined into single strings at compile time.
     */
    private static final Operation[] operations = {
        new Operation("java.lang.String getAccessTypeForClient(java.lang.String, int)"),
        new Operation("java.lang.String getAccessTypeForServer(java.lang.String, int)"),
        new Operation("int getClientCOS(java.lang.String, int)"),
        new Operation("java.lang.String getClientsList()[]"),
        new Operation("java.lang.String getClientsList(java.lang.String, int)[]"),
        new Operation("int getClientsPortList()[]"),
        new Operation("int getClientsPortList(java.lang.String, int)[]"),
        new Operation("java.lang.String getJavaCmdClientsList()[]"),
        new Operation("java.lang.String getJavaCmdServerList()[]"),
        new Operation("int getScenarioFileNumber(java.lang.String, int)"),
        new Operation("java.util.SortedSet getScenarioFiles(java.lang.String," +
        " int)"),
        new Operation("java.lang.String getScenarioFilesList(java.lang.String," +
        " int)[]"),
        new Operation("java.lang.String getServerIPAddress(java.lang.String, " +
        "int)"),
        new Operation("java.lang.String getServerList()[]"),
        new Operation("java.lang.String getServerNameForClient(java.lang.Strin" +
        "g, int)"),
        new Operation("int getServerPortForClient(java.lang.String, int)"),
        new Operation("int getServerPortList()[]"),
        new Operation("int getUDPClientPort(java.lang.String)"),
        new Operation("int getUDPServerPort(java.lang.String)"),
        new Operation("boolean isClientIPv4(java.lang.String, int)"),
        new Operation("byte transferScenario(java.lang.String)[]")
    };
    
    /**
     * Compared only when the caller sends a non-negative operation number; such a call carrying
     * any other hash is refused with SkeletonMismatchException before its arguments are read.
     */
    private static final long interfaceHash = 880173864584060180L;
    
    /**
     * Runs one remote call from start to finish: resolve the index, unmarshal the arguments,
     * invoke, marshal the result. Exceptions thrown by the invoked server method are not caught
     * here, so they leave dispatch unchanged; only stream failures are wrapped, as
     * UnmarshalException while reading and MarshalException while writing.
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
        throws Exception
    {
        // Assigned inside each case that reads arguments; the cases without arguments never touch
        // it.
        java.io.ObjectInput in;
        // Set in each case from getResultStream just before the result is written.
        java.io.ObjectOutput out;
        // A negative operation number means the method is identified by its hash
        if (opnum < 0) {
            // Worked example: a call with opnum -1 and hash -330487320235257082L becomes opnum 0
            // here and reaches getAccessTypeForClient; on this branch the interface hash is never
            // checked.
            if (hash == -330487320235257082L) {
                opnum = 0;
            } else if (hash == 7013587229487179108L) {
                opnum = 1;
            } else if (hash == -1495450401474607866L) {
                opnum = 2;
            } else if (hash == 573492094452930353L) {
                opnum = 3;
            } else if (hash == -3296602422423702141L) {
                opnum = 4;
            } else if (hash == 1629308933913345685L) {
                opnum = 5;
            } else if (hash == -3744021210867534786L) {
                opnum = 6;
            } else if (hash == 4689805721372797692L) {
                opnum = 7;
            } else if (hash == -6312541853938966701L) {
                opnum = 8;
            } else if (hash == 1528121518363834499L) {
                opnum = 9;
            } else if (hash == -1430458253909552737L) {
                opnum = 10;
            } else if (hash == 3918705150259591274L) {
                opnum = 11;
            } else if (hash == 7712860624104815205L) {
                opnum = 12;
            } else if (hash == 4128564893635177229L) {
                opnum = 13;
            } else if (hash == -1555989006233344235L) {
                opnum = 14;
            } else if (hash == -9118014603336735517L) {
                opnum = 15;
            } else if (hash == 6759488910557456488L) {
                opnum = 16;
            } else if (hash == -664994885676904116L) {
                opnum = 17;
            } else if (hash == -2199322769336460762L) {
                opnum = 18;
            } else if (hash == -8558388723027994726L) {
                opnum = 19;
            } else if (hash == -6464710286584420507L) {
                opnum = 20;
            } else {
                // An unknown hash is refused before the input stream is fetched, so nothing is
                // read and no filter is installed.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // Worked example: opnum 3 with hash 880173864584060180L passes and reaches
            // getClientsList(); the same opnum with any other hash throws here. The number itself
            // is not range-checked yet, so a value such as 25 passes this test and is refused
            // later by the default case.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
            
        }
        // The cast expects the remote object to be a HostInformationsImpl; any other type throws
        // ClassCastException here, before anything is read.
        HostInformationsImpl server = (HostInformationsImpl) obj;
        try {
            // Runs before any case reads, since an ObjectInputStream does not accept a filter once
            // objects have been read from it.
            acceptStringArgumentsOnly(theCall.getInputStream());
        } catch (java.io.IOException e) {
            // Only getInputStream can raise an IOException here; the filter setup declares none.
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        // Every case either breaks after writing its result or throws, so no case falls through
        // into the next.
        switch (opnum) {
        case 0:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                // String is the only class the filter lets through; an argument of any other class
                // makes readObject throw InvalidClassException, an IOException, which the catch
                // below wraps as UnmarshalException before the server method runs.
                stringArg
                    = (java.lang.String) in.readObject();
                // The int is read as four raw bytes rather than as an object, so the filter never
                // sees it; reading the String first and the int second must match the order the
                // caller wrote them.
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // Released in finally, so the input side is given up whether or not unmarshalling
                // succeeded; the result stream is requested only after this release.
                theCall.releaseInputStream();
            }
            // The arguments are passed on unchecked; what a null or out-of-range value does is up
            // to the server method.
            java.lang.String result = server.getAccessTypeForClient
                (stringArg, intArg);
            try {
                // The true argument asks for a normal-return stream, so what is written here
                // reaches the caller as the method's return value rather than as an exception.
                out = theCall.getResultStream(true);
                out.writeObject(result);
                // The break sits inside the try, so it runs only after a successful write; a
                // failed write throws instead.
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 1:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                     in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            java.lang.String result = server.getAccessTypeForServer
                (stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 2:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                     in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // An int result has no object form, so this case writes it with writeInt; the
            // reference results of other cases go through writeObject.
            int result = server.getClientCOS(stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeInt(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 3:
        {
            // There are no arguments to read, so the stream is released at once; the
            // getInputStream call made for the filter above is the only read-side access this call
            // gets.
            theCall.releaseInputStream();
            // The array is written as one serialized object, whatever its length, and a null array
            // is written as a null reference.
            String[] result = server.getClientsList();
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 4:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                     in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // Same name as case 3 but the two-argument overload; the overloads have separate
            // hashes and operation numbers, which is how they are told apart.
            String[] result = server.getClientsList(stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 5:
        {
            theCall.releaseInputStream();
            // An int array is an object, so unlike the int results it is marshalled with
            // writeObject.
            int[] result = server.getClientsPortList();
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 6:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                     in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            int[] result = server.getClientsPortList(stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 7:
        {
            theCall.releaseInputStream();
            // Cases 7 and 8 both take no arguments and return String arrays; they differ only in
            // the server method they call.
            String[] result = server.getJavaCmdClientsList();
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 8:
        {
            theCall.releaseInputStream();
            String[] result = server.getJavaCmdServerList();
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 9:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                     in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // Returned as a primitive int and written with writeInt below, matching the signature
            // at index 9 of the operations table.
            int result = server.getScenarioFileNumber(stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeInt(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 10:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // The raw SortedSet type is kept as the server method declares it; the set and its
            // elements are serialized as objects, so an element that is not serializable makes
            // writeObject throw an IOException, reported as MarshalException.
            java.util.SortedSet result = server.getScenarioFiles
                (stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 11:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // Argument handling matches case 10; only the result type differs, a String array
            // instead of a set.
            String[] result = server.getScenarioFilesList(stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 12:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // The result is a single String, written as an object, so a null result reaches the
            // caller as null.
            java.lang.String result = server.getServerIPAddress
                (stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 13:
        {
            // Same short path as case 3: release the stream, call the method, write the result.
            theCall.releaseInputStream();
            String[] result = server.getServerList();
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 14:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            java.lang.String result = server.getServerNameForClient
                (stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 15:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // An int result written with writeInt, like cases 2 and 9.
            int result = server.getServerPortForClient
                (stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeInt(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 16:
        {
            theCall.releaseInputStream();
            // Counterpart of case 5 for the server port list, also without arguments.
            int[] result = server.getServerPortList();
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 17:
        {
            java.lang.String stringArg;
            // Only one argument here, so unlike the two-argument cases no readInt follows; reading
            // an extra int would consume bytes the caller never sent.
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // Called only after the finally block above has released the input stream.
            int result = server.getUDPClientPort(stringArg);
            try {
                out = theCall.getResultStream(true);
                out.writeInt(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 18:
        {
            java.lang.String stringArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // Same shape as case 17, with a different server method.
            int result = server.getUDPServerPort(stringArg);
            try {
                out = theCall.getResultStream(true);
                out.writeInt(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 19:
        {
            java.lang.String stringArg;
            int intArg;
            try {
                in = theCall.getInputStream();
                stringArg = ((java.lang.String)
                                      in.readObject());
                intArg = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // The only case with a boolean result, which goes out through writeBoolean.
            boolean result = server.isClientIPv4(stringArg, intArg);
            try {
                out = theCall.getResultStream(true);
                out.writeBoolean(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 20:
        {
            java.lang.String stringArg;
            try {
                in = theCall.getInputStream();
                // Same single String argument as cases 17 and 18, filtered the same way.
                stringArg = ((java.lang.String)
                                      in.readObject());
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // The whole byte array returned by the server method is written in one writeObject
            // call.
            byte[] result = server.transferScenario(stringArg);
            try {
                out = theCall.getResultStream(true);
                out.writeObject(result);
                break;
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        default:
            // Reached only for an opnum of 21 or more that matched the interface hash; negative
            // numbers never get here because the hash branch either maps them to 0 through 20 or
            // throws.
            throw new UnmarshalException("invalid method number");
        }
    }
    
    /**
     * Limits the argument stream to the only object type the operations
     * take, java.lang.String.
     *
     * @param input argument stream of the call
     */
    private static void acceptStringArgumentsOnly(java.io.ObjectInput input) {
        // Only an ObjectInputStream supports filters; any other ObjectInput implementation is left
        // untouched, and its reads stay unfiltered.
        if (input instanceof java.io.ObjectInputStream) {
            java.io.ObjectInputStream stream = (java.io.ObjectInputStream) input;
            // A filter already present, whether set for the whole process or earlier on this
            // stream, is kept, and this one is not added.
            if (stream.getObjectInputFilter() == null) {
                // Consulted for each class, array and reference check during deserialization; it
                // decides from the class alone and ignores depth, reference count and array
                // length.
                stream.setObjectInputFilter(info -> {
                    Class<?> type = info.serialClass();
                    // A null class marks a check that is not about a class, such as a depth or
                    // reference-count check; UNDECIDED does not reject, so such checks let the
                    // read go on.
                    if (type == null) {
                        return java.io.ObjectInputFilter.Status.UNDECIDED;
                    }
                    // An exact class match: String is allowed and everything else is rejected,
                    // String arrays included, since String[].class differs from String.class.
                    // Example: a serialized Integer argument gets REJECTED, and readObject throws
                    // InvalidClassException.
                    return type == java.lang.String.class
                        ? java.io.ObjectInputFilter.Status.ALLOWED
                        : java.io.ObjectInputFilter.Status.REJECTED;
                });
            }
        }
    }
    
    /**
     * Returns a fresh array each time, so a caller that reassigns its slots leaves the shared
     * static table, and the index order dispatch relies on, unchanged.
     */
    public Operation[] getOperations() {
        // clone copies only the array; the Operation objects inside are the same ones the static
        // table holds.
        return operations.clone();
    }
}
