<?xml version="1.0"?>
<!-- turns the planets' angles, as SSDOM saves them, into iText's XML for the PDF -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:template match="/solar-system">
		<itext>
			<paragraph>Solar system at <xsl:value-of select="@timestamp"/></paragraph>
			<xsl:for-each select="planet">
				<paragraph><xsl:value-of select="@name"/>: <xsl:value-of select="@degree"/></paragraph>
			</xsl:for-each>
		</itext>
	</xsl:template>
</xsl:stylesheet>
