package com.draravia.commlib.tool;

public interface JsonInterface {
}
