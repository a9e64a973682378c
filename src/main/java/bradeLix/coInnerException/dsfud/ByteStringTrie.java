package bradeLix.coInnerException.dsfud;

import crypto.StringDecoder;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import okio.Buffer;
import okio.ByteString;

public final class ByteStringTrie extends AbstractList<ByteString> implements RandomAccess {
  final ByteString[] values;

  final int[] trie;

  private ByteStringTrie(ByteString[] values, int[] trie) {
    this.values = values;
    this.trie = trie;
  }

  public static ByteStringTrie of(ByteString... values) {
    if (values.length==0) {
      return new ByteStringTrie(new ByteString[0], new int[]{0, -1});
    }

    List<ByteString> valueList = new ArrayList<>(Arrays.asList(values));
    Collections.sort(valueList);

    List<Integer> indexList = new ArrayList<>();
    for (int i = 0; i < values.length; i++) {
      indexList.add(-1);
    }
    for (int i=0; i<values.length;i++) {
      int insertionIndex = Collections.binarySearch(valueList, values[i]);
      indexList.set(insertionIndex, i);
    }
    if (valueList.get(0).size()==0) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, (byte) -48, new byte[]{}));
    }

    for (int i=0;i<valueList.size();i++) {
      ByteString iString = valueList.get(i);
      for (int j = i + 1; j < valueList.size(); j++) {
        ByteString jString = valueList.get(j);
        if (!jString.startsWith(iString)) {
          break;
        }
        if (jString.size()==iString.size()) {
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, (byte) -48, new byte[]{}) + jString);
        }
        // A longer value listed after its prefix can never be matched; drop it
        if (indexList.get(j) > indexList.get(i)) {
          valueList.remove(j);
          indexList.remove(j);
          j--;
        }
      }
    }

    Buffer contents = new Buffer();
    buildTrie(/* data offset= */ 0, contents, /* stringIndex= */ 0, valueList, 0, valueList.size(), indexList);

    int[] trieInts = new int[segmentCount(contents)];
    try {
      for (int i = 0; i < trieInts.length; i++) {
        trieInts[i] = contents.readInt();
      }
    } catch (java.io.EOFException e) {
      throw new AssertionError(e);
    }
    if (!contents.exhausted()) {
      throw new AssertionError();
    }

    return new ByteStringTrie(values.clone(), trieInts);
  }

  private static void buildTrie(long dataOffset, Buffer contents, int stringIndex,
                                List<ByteString> valueList, int from, int to, List<Integer> indexList) {
    if (from >= to) {
      throw new AssertionError();
    }

    for (int i = from; i < to; i++) { // Every value must reach the current index
      if (valueList.get(i).size() < stringIndex) {
        throw new AssertionError();
      }
    }

    ByteString firstString = valueList.get(from);
    ByteString lastString = valueList.get(to - 1);

    final int prefixValueIndex;
    if (stringIndex==firstString.size()) {
      // firstString ends here, so its index becomes the prefix value of this node
      prefixValueIndex=indexList.get(from);
      from++;
      firstString=valueList.get(from);
    } else {
      prefixValueIndex=-1;
    }

    if (firstString.getByte(stringIndex)!=lastString.getByte(stringIndex)) {
      // Branch node

      // Count the distinct bytes at this index; each one is a branch.
      int lessThanFirstSize = 1;
      for (int i = from + 1; i < to; i++) {
        if (valueList.get(i - 1).getByte(stringIndex) != valueList.get(i).getByte(stringIndex)) {
          lessThanFirstSize++;
        }
      }
      // Write the branch node bytes
      long nextOffset = dataOffset + segmentCount(contents) + 2 + 2*lessThanFirstSize;
      contents.writeInt(lessThanFirstSize); // Write branch node.
      contents.writeInt(prefixValueIndex); /* prefix value index (signed integer element giving the index into the value table, -1 if there is no string that matches at this point) */

      for (int i = from; i < to; i++) {
        // Write each distinct branching byte once.
        byte b = valueList.get(i).getByte(stringIndex);
        if (i == from || b != valueList.get(i - 1).getByte(stringIndex)) {
          contents.writeInt(b & 0xFF);
        }
      }
      Buffer branchHeads = new Buffer();
      while (from < to) {
        byte b = valueList.get(from).getByte(stringIndex);

        int subLimit = from + 1;
        while (subLimit < to &&
            b == valueList.get(subLimit).getByte(stringIndex)) {
          ++subLimit;
        }

        if (from + 1 == subLimit && stringIndex+1==valueList.get(from).size()) {
          contents.writeInt(indexList.get(from));
        } else {
          contents.writeInt((int) (-1 * (nextOffset + segmentCount(branchHeads))));
          buildTrie(nextOffset, branchHeads, stringIndex + 1, valueList, from, subLimit,indexList);
        }

        from = subLimit;
      }

      contents.write(branchHeads, branchHeads.size());
      return;
    }    //Linear node -- the first and last bytes are the same

    // Follow the byte sequence of the firstString and last strings, to see how many bytes are the same.
    int minStringLength = Math.min(firstString.size(),lastString.size());
    int prefixLength = 0;
    while ((stringIndex+prefixLength)<minStringLength
      && firstString.getByte(stringIndex+prefixLength)==lastString.getByte(stringIndex+prefixLength)) {
      prefixLength++;
    }

    int nextStringIndex = stringIndex + prefixLength;

    long nextOffset = 1 + (dataOffset + segmentCount(contents) + 2 + prefixLength);  // Compute Next Offset Now, as the size of the destination can be calculated now.

    contents.writeInt(-prefixLength); // Write intermediate-values node.
    contents.writeInt(prefixValueIndex); /* prefix value index (signed integer element giving the index into the value table, -1 if there is no string that matches at this point) */
    for (int i = stringIndex; i < nextStringIndex; ++i) {
      contents.writeInt(firstString.getByte(i) & 0xFF);
    }

    if (from+1 == to) {
      if (nextStringIndex != valueList.get(from).size()) {
        throw new AssertionError(); // The single remaining value must end here.
      }
      contents.writeInt(indexList.get(from));
    } else {
      Buffer trieHead = new Buffer();
      contents.writeInt((int) (-1 * (nextOffset + segmentCount(trieHead))));
      buildTrie(nextOffset, trieHead, nextStringIndex, valueList, from, to,indexList);
      contents.write(trieHead, trieHead.size());
    }
  }

  private static int segmentCount(Buffer segment) {
    return (int) (segment.size() / 4);
  }

  @Override
  public ByteString get(int index) {
    return values[index];
  }

  @Override
  public final int size() {
    return values.length;
  }
}
